/*
 * Builds display text for the app: a multi-line Chinese report from an AMapLocation result,
 * timestamps formatted through one shared SimpleDateFormat, and step counts turned into calories,
 * 400-metre laps and kilometres. getLocationStr calls formatUTC for both its fix time and its
 * callback time. The formatter is created on the first formatUTC call and then reused, with its
 * pattern swapped by applyPattern on every later call.
 */
package com.taldedex.zxx.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";

    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;


    //获取定位信息
    public static synchronized String getLocationStr(AMapLocation location){
        // A null location gives null rather than an empty report, so callers must check before
        // displaying.
        if(null == location){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
        if(location.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + location.getSatellites() + "\n");
            sb.append("国    家    : " + location.getCountry() + "\n");
            sb.append("省            : " + location.getProvince() + "\n");
            sb.append("市            : " + location.getCity() + "\n");
            sb.append("城市编码 : " + location.getCityCode() + "\n");
            sb.append("区            : " + location.getDistrict() + "\n");
            sb.append("区域 码   : " + location.getAdCode() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
            sb.append("兴趣点    : " + location.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        // The callback time is appended in both branches and uses the current clock, not the time
        // of the fix.
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * This is created lazily by formatUTC and keeps whatever pattern was applied last.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * Treats l as epoch milliseconds and formats it in the device's default time zone, because no
     * zone is set on the formatter.
     */
    public static String formatUTC(long l, String strPattern) {
        // Null or empty patterns fall back to the full date-time pattern.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {

            }
        } else {
            sdf.applyPattern(strPattern);
        }
        // If the constructor threw, for example on a bad first pattern, the formatter stays null
        // and this returns the literal "NULL".
        return sdf == null ? "NULL" : sdf.format(l);
    }

    /**
     * step * weight is divided by 1600 in integer math before scaling, so fractions are
     * dropped early, e.g. 2000 steps × 40 = 80000 / 1600 = 50, × 0.8214 = 41.07 → 41.
     */
    public static int getCalFromStep(int step, int weight){
        return (int)(float) (step * weight / 1600 * 0.8214);
    }


    public static String getCircleFromStep(int step){
        //计算圈数：1600步=1公里，一圈400米
        double singleStepPace = 1000.0 / 1600.0;//单步步距，米
        // Each step counts as 0.625 m, so 2000 steps gives 1250 m, which is 3.125 laps and formats
        // as "3.1".
        double individualPace = singleStepPace * step;
        return new DecimalFormat("0.0").format(individualPace / 400.0);
    }

    /**
     * DecimalFormat rounds half-even by default, so 2000 steps gives 1.25 km and shows as "1.2".
     */
    public static String getKMFromStep(int step){
        //计算里程：1600步=1公里
        return new DecimalFormat("0.0").format(step / 1600.0);
    }

}

/*
 * Wraps the AMap location SDK to take one high-accuracy position fix and report it through a
 * caller-supplied callback. A caller gets the shared instance, sets a MapLocationListener, then
 * calls startLocation. The SDK later calls locationListener, which builds a debug log text,
 * forwards the result or error code to the callback, and stops and destroys the client. Each
 * startLocation call creates a new client, and each client is torn down after its first result.
 */
package com.taldedex.zxx.app;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.Utils;

public class AMapLocationUtils {
    private static final String TAG = "AMapLocationUtils---";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private MapLocationListener mapLocationListener;
    public Context mContext;
    /**
     * Lazily created shared instance; it keeps the context from the first successful getInstance
     * call.
     */
    private static AMapLocationUtils instance;


    public void setMapLocationListener(MapLocationListener mapLocationListener) {
        this.mapLocationListener = mapLocationListener;
    }

    /**
     * Returns null when no instance exists yet and context is null. Once an instance exists, later
     * contexts are ignored, so Toasts always use the first one.
     */
    public static AMapLocationUtils getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new AMapLocationUtils(context);
        }
        return instance;
    }


    private AMapLocationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a one-shot high-accuracy client and starts it; the fix arrives later on
     * locationListener, not as a return value.
     */
    public void startLocation() {
        try {
            locationClient = new AMapLocationClient(ZxxApplication.getInstance());
        } catch (Exception e) {
            // The AMap client refuses to start until the privacy consent has been given.
            e.printStackTrace();
            return;
        }
        locationOption = new AMapLocationClientOption();
        //是否单次定位
        locationOption.setOnceLocation(true);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location only shows a Toast; no callback method runs, so the caller is not
            // told about this case.
            if (location != null) {
                StringBuilder sb = new StringBuilder();

                // setMapLocationListener must have been called by now, because the callback is
                // used without a null check. Both success callbacks run, first with the area code
                // string and then with the full location.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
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
                    sb.append("定位时间: " + Utils.formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    mapLocationListener.callBackSuccessLocationListener(location.getAdCode());
                    mapLocationListener.callBackSuccessLocationListener2(location);

                    // The client is stopped and destroyed after its single result, so the next
                    // startLocation builds a fresh one.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    // Only a connection failure shows a Toast, but every error code still reaches
                    // callBackFailureLocationListener.
                    if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_CONNECTION) {
                        Toast.makeText(mContext, "网络情况差,定位失败", Toast.LENGTH_SHORT).show();
                    }
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    mapLocationListener.callBackFailureLocationListener(location.getErrorCode());
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
                // The text is built only for the debug log; callers never receive it.
                sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                String result = sb.toString();
                LogUtil.logDebug(TAG, "result==" + result);
            } else {
                Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();

            }
        }
    };

    /**
     * Builds a fuller option set: no GPS priority, a 1000 ms network timeout, a single fix with
     * address lookup, no cache, no sensors and Wi-Fi scanning on. setLocationProtocol is static,
     * so calling this changes the protocol for every client, not only mOption.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(1000);//设置网络请求超时时间
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setWifiActiveScan(false);//设置是否主动刷新WIFI
        mOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        return mOption;
    }

    /**
     * 定位回调接口
     */
    public interface MapLocationListener {
        /**
         * Receives the administrative area code string from a successful fix.
         */
        void callBackSuccessLocationListener(String adCode);

        /**
         * Receives the whole AMapLocation, and is called right after the adCode callback.
         */
        void callBackSuccessLocationListener2(AMapLocation aMapLocation);

        /**
         * Receives the SDK error code of a failed fix.
         */
        void callBackFailureLocationListener(int errorCode);

    }


}

/*
 * Converts between date strings, Date objects and epoch milliseconds, and builds display text:
 * month-day strings, HTML duration labels, relative "time ago" labels and meal-period tags taken
 * from an hour. Shared static formatters handle the simpler conversions, and the other methods
 * build a new formatter on each call. formatRelativeTime falls back to formatDate for older
 * timestamps, and getMealTimeTag passes its parsed hour to mealPeriod.
 */
package com.taldedex.zxx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class DateUtils2 {
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static final TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8:00");

    static {
        // Only these two shared formatters get the fixed GMT+8 zone; dateFormat, dateTimeFormat
        // and timeFormat format and parse in the device's default zone.
        minuteFormat.setTimeZone(chinaTimeZone);
        compactFormat.setTimeZone(chinaTimeZone);

    }

    /**
     * Parses a yyyy-MM-dd string and reformats it as MM-dd; text that fails to parse gives the
     * empty string instead of an exception.
     */
    public static String toMonthDay(String date) {
        String mMonthDay = "";
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = format1.parse(date);
            Calendar cl = Calendar.getInstance();
            cl.setTime(currentTime);
            SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");
            mMonthDay = format2.format(cl.getTime());
        } catch (ParseException e) {

        }
        return mMonthDay;
    }

    //获取当前时间
    public static String nowDateTime(){
        String str = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        str = format.format(new Date());
        return str;
    }

    /**
     * 计算时间差
     */
    public static String durationHtml(Date nowDate, Date end) {
        // The millisecond difference is split into whole days, then the hours left over, then the
        // minutes left over; seconds are dropped. Example: 90,061,000 ms gives 1 day, 1 hour, 1
        // minute.
        long diff = end.getTime() - nowDate.getTime();//这样得到的差值是毫秒级别
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

        String dura = days + "d" + hours + "h" + minutes + "min";
        // Leading zero units are left out. If end is before nowDate, the parts are zero or
        // negative, so the minutes-only branch runs; for example, -90,061,000 ms gives "-1min".
        if (days > 0) {
            dura = "时长：<font color=\"#0099ff\">" + days + "</font>d" + "<font color=\"#0099ff\">" + hours + "</font>h" + "<font color=\"#0099ff\">" + minutes + "</font>min";
        } else if (hours > 0) {
            dura = "时长：<font color=\"#0099ff\">" + hours + "</font>h" + "<font color=\"#0099ff\">" + minutes + "</font>min";
        } else {
            dura = "时长：<font color=\"#0099ff\">" + minutes + "</font>min";
        }
        return dura;
    }

    public static String formatRelativeTime(long timestamp) {
        Calendar c = Calendar.getInstance(chinaTimeZone);
        c.setTimeInMillis(timestamp);

        // A timestamp in the future gives a negative gap and falls into the 刚刚 branch.
        long gap = System.currentTimeMillis() - timestamp;
        int nearmin = (int) (gap / (1000 * 60));
        int nearhour = (int) (gap / (1000 * 60 * 60));
        int nearday = (int) (gap / (24 * 1000 * 60 * 60));
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        String prefix;

        // The day branch is reached only when nearhour is at least 24, so it can only produce 1天前
        // (a 30-hour gap gives nearday 1). Gaps of 48 hours or more fall back to a plain
        // yyyy-MM-dd date.
        if (nearmin < 1) {
            prefix = "刚刚";
            return formatter.format("%s", prefix).toString();
        } else if (nearmin < 60) {
            return formatter.format("%d分钟前", nearmin).toString();
        } else if (nearhour < 24) {
            return formatter.format("%d小时前", nearhour).toString();
        } else if (nearday < 2) {
            return formatter.format("%d天前", nearday).toString();
        } else {
            return formatDate(timestamp);
        }

    }

    /**
     * 时间字符串取：小时 + 分钟
     */
    public static String getHourMinute(String strTime) {
        String hourMinute;
        try {
            // Expects yyyy-MM-dd HH:mm:ss. Dropping five leading characters leaves MM-dd HH:mm:ss,
            // removing the trailing :ss leaves MM-dd HH:mm, and skipping six more returns HH:mm.
            // Shorter input throws and gives the empty string.
            strTime=strTime.substring(5,strTime.length());
            strTime=strTime.substring(0,strTime.length() -3);
            hourMinute=strTime.substring(6,strTime.length());
            return "" + hourMinute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 时间字符串取：餐时标签
     */
    public static String getMealTimeTag(String strTime) {
        String hour;
        try {
            strTime=strTime.substring(5,strTime.length());
            strTime=strTime.substring(0,strTime.length() -3);
            // Does the same trimming as getHourMinute, but keeps only the two hour digits for
            // mealPeriod. A non-numeric hour also ends in the empty string.
            hour=strTime.substring(6,8);
           return "" + mealPeriod(Integer.parseInt(hour));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final String formatTimeOfDay(long timeInMilliseconds) {
        String result = "";
        try {
            Date date = new Date(timeInMilliseconds);
            result = timeFormat.format(date);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    public static long toTimestamp(String time) {
        long timestamp = 0;
        try {
            // Unparseable text is logged and returns 0, which callers cannot tell apart from the
            // epoch itself.
            timestamp = dateTimeFormat.parse(time).getTime();
        } catch (java.text.ParseException e) {
            LogUtil.logDebug("将时间转换为时间戳/n", e.getMessage() + "");
        }
        return timestamp;
    }

    public static String formatDate(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Branches are tested in order, so a shared bound goes to the earlier branch: 4 gives 凌晨, 5–7
     * 空腹, 8–9 早餐后, 10–11 午餐前, 12–14 午餐后, 15–17 晚餐前, 18–21 晚餐后, and 22–24 睡前. Hours 0–3 and values
     * outside 0–24 give the empty string.
     */
    public static String mealPeriod(int h){
        String str="";
        if (h > 3 && h < 5) {
            str="凌晨";
        } else if (h >= 5 && h < 8) {
            str="空腹";
        } else if (h >= 8 && h < 10) {
           str="早餐后";
        } else if (h >= 10 && h < 12) {
            str="午餐前";
        } else if (h >= 12 && h < 15) {
            str="午餐后";
        } else if (h >= 15 && h < 18) {
            str="晚餐前";
        } else if (h >= 18 && h <= 21) {
            str="晚餐后";
        } else if (h >= 21 && h <= 24) {
           str="睡前";
        }
        return  str;
    }
}

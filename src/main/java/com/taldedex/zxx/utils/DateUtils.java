package com.taldedex.zxx.utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期工具类
 * 提供日期格式化、解析、计算等功能
 */
public class DateUtils implements Serializable {
    /**
     * SimpleDateFormat is not thread-safe, so every method creates its own instance instead of
     * sharing one.
     */
    private static final long serialVersionUID = -3098985139095632110L;

    // 预定义的日期格式
    private static final String SHORT_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_TIME_SECOND_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 默认日期格式化器
    private static final SimpleDateFormat defaultFormat = new SimpleDateFormat();

    /**
     * 计算从指定日期到今天的天数差
     * @param beginDate 起始日期字符串 (格式: yyyy-MM-dd)
     * @return 相差的天数
     */
    public static int daysSinceDate(String beginDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(SHORT_DATE_FORMAT);

        // 解析起始日期
        Calendar begin = Calendar.getInstance();
        begin.setTime(sdf.parse(beginDate));
        long beginTime = begin.getTimeInMillis();

        // 获取今天日期（去掉时间部分）
        Calendar today = Calendar.getInstance();
        // The format/parse round trip cuts today back to midnight before the two dates are
        // compared.
        today.setTime(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
        long endTime = today.getTimeInMillis();

        // 计算天数差
        long betweenDays = endTime / (1000 * 3600 * 24) - beginTime / (1000 * 3600 * 24);
        // Throws NumberFormatException if the day count does not fit in an int.
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    /**
     * 计算两个日期之间的天数差
     * @param beginDate 起始日期 (格式: yyyy-MM-dd)
     * @param endDate 结束日期 (格式: yyyy-MM-dd)
     * @return 相差的天数
     */
    public static int daysBetween(String beginDate, String endDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(SHORT_DATE_FORMAT);

        Calendar begin = Calendar.getInstance();
        begin.setTime(sdf.parse(beginDate));
        long beginTime = begin.getTimeInMillis();

        Calendar end = Calendar.getInstance();
        end.setTime(sdf.parse(endDate));
        long endTime = end.getTimeInMillis();

        // The result is begin minus end, so it is positive when beginDate is the later date.
        long betweenDays = (beginTime / (1000 * 3600 * 24)) - (endTime / (1000 * 3600 * 24));
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    /**
     * 获取今天的日期字符串
     * @return 格式: yyyy-MM-dd
     */
    public static String getTodayString() {
        return formatDateWithPattern(new Date(), SHORT_DATE_FORMAT);
    }
    /**
     * 获取年月日时分
     *
     * @return 格式: yyyy-MM-dd HH:mm
     */
    public static String getNowDateMinute() {
        return formatDateWithPattern(new Date(), DATE_TIME_FORMAT);
    }
    /**
     * 获取年月日时分秒
     *
     * @return 格式: yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDate() {
        return formatDateWithPattern(new Date(), DATE_TIME_SECOND_FORMAT);
    }
    /**
     * 获取年月日时分
     *
     * @return 格式: yyyy-MM-dd HH:mm
     */
    public static String getNowMinute() {
        return formatDateWithPattern(new Date(), DATE_TIME_FORMAT);
    }
    /**
     * 获取今天的日期字符串
     * @return 格式: yyyy-MM-dd
     */
    public static String getTodayDateString() {
        return formatDateWithPattern(new Date(), SHORT_DATE_FORMAT);
    }

    /**
     * 解析日期字符串
     * @param dateStr 日期字符串
     * @param pattern 日期格式
     * @return 解析后的Date对象，解析失败返回null
     */
    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // This overload returns null when parsing fails instead of throwing ParseException.
        return sdf.parse(dateStr, new ParsePosition(0));
    }

    /**
     * 将毫秒时间戳转换为日期字符串
     * @param millis 毫秒时间戳
     * @return 格式: yyyy-MM-dd
     */
    public static String formatMillisToDate(long millis) {
        return formatDateWithPattern(new Date(millis), SHORT_DATE_FORMAT);
    }

    /**
     * 将毫秒时间戳转换为指定格式的日期字符串
     * @param millis 毫秒时间戳
     * @param pattern 日期格式
     * @return 格式化后的日期字符串
     */
    public static String formatMillisWithPattern(long millis, String pattern) {
        return formatDateWithPattern(new Date(millis), pattern);
    }

    /**
     * 获取指定日期是周几
     * @param year 年
     * @param month 月 (1-12)
     * @param date 日
     * @return 周几的数字表示 (1=周日, 2=周一, ..., 7=周六)
     */
    public static int getWeekdayOf(String year, String month, String date) {
        // Throws NumberFormatException on non-numeric parts. The month is given as 1–12 and moved
        // to the zero-based Calendar month.
        GregorianCalendar calendar = new GregorianCalendar(
                new Integer(year),
                new Integer(month) - 1,  // 月份从0开始计数
                new Integer(date));
        return calendar.get(GregorianCalendar.DAY_OF_WEEK);
    }

    /**
     * 获取指定日期是周几
     * @param date 日期
     * @return 周几的数字表示 (1=周日, 2=周一, ..., 7=周六)
     */
    public static int getDayOfWeek(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date != null ? date : new Date());
        return calendar.get(GregorianCalendar.DAY_OF_WEEK);
    }

    /**
     * 获取日期对应的中文星期
     * @param dateStr 日期字符串 (格式: yyyy-MM-dd)
     * @return 中文星期 (一、二、三、四、五、六、日)
     */
    public static String getChineseWeekday(String dateStr) {
        if (dateStr == null) {
            return "";
        }

        // The input needs three dash-separated parts; fewer throws ArrayIndexOutOfBoundsException.
        String[] parts = dateStr.split("-");
        int dayOfWeek = getWeekdayOf(parts[0], parts[1], parts[2]);

        switch (dayOfWeek) {
            case GregorianCalendar.MONDAY:
                return "一";
            case GregorianCalendar.TUESDAY:
                return "二";
            case GregorianCalendar.WEDNESDAY:
                return "三";
            case GregorianCalendar.THURSDAY:
                return "四";
            case GregorianCalendar.FRIDAY:
                return "五";
            case GregorianCalendar.SATURDAY:
                return "六";
            case GregorianCalendar.SUNDAY:
                return "日";
            default:
                return "";
        }
    }

    /**
     * 格式化日期为 yyyy-MM-dd 格式
     * @param date 日期对象
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, SHORT_DATE_FORMAT);
    }

    /**
     * 使用指定格式格式化日期
     * @param date 日期对象
     * @param pattern 格式字符串
     * @return 格式化后的字符串
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 格式化日期时间为 yyyy-MM-dd HH:mm:ss 格式
     * @param date 日期对象
     * @return 格式化后的字符串
     */
    public static String formatDateTime(Date date) {
        return formatDateWithPattern(date, DATE_TIME_SECOND_FORMAT);
    }

    /**
     * 格式化日期时间为 yyyy-MM-dd HH:mm 格式
     * @param date 日期对象
     * @return 格式化后的字符串
     */
    public static String formatDateMinute(Date date) {
        return formatDateWithPattern(date, DATE_TIME_FORMAT);
    }

    /**
     * 格式化时间文本，将时间戳转换为"x小时前"等友好格式
     * @param createTime 时间戳（毫秒）
     * @return 格式化后的时间文本
     */
    public static String formatRelativeTime(long createTime) {
        long difference = System.currentTimeMillis() - createTime;

        // Any difference under 60,000 ms, including a negative one from a future timestamp, shows
        // "刚刚". For example, 150,000 ms gives "2分钟前".
        if (difference < 1000 * 60) {
            return "刚刚";
        } else if (difference < 1000 * 60 * 60) {
            return String.valueOf(difference / (1000 * 60)) + "分钟前";
        } else if (difference < 1000 * 60 * 60 * 24) {
            return String.valueOf(difference / (1000 * 60 * 60)) + "小时前";
        } else {
            // From one full day onward, only the yyyy-MM-dd date is shown.
            return formatMillisToDate(createTime);
        }
    }
}

/*
 * Turns a count of seconds into a clock string: "H:MM:SS" when there are whole hours, otherwise
 * "MM:SS".
 */
package com.taldedex.zxx.utils;

import java.util.Formatter;
import java.util.Locale;

/**
 * 时长格式化工具类
 */

public class TimeFormatter {
    /**
     * 时长格式化
     *
     * @param seconds 转化前时间(second)
     * @return 转化后时间
     */
    public static String formatDuration(int seconds) {
        // Zero, negative values and anything of a full day (86400) or more all give "00:00".
        if (seconds <= 0 || seconds >= 24 * 60 * 60) {
            return "00:00";
        }
        int remainingSeconds = seconds % 60;
        int minutes = (seconds / 60) % 60;
        // Example: 3725 gives hours 1, minutes 2, seconds 5, so "1:02:05"; 125 gives "02:05".
        int hours = seconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes,
                    remainingSeconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, remainingSeconds).toString();
        }
    }
}

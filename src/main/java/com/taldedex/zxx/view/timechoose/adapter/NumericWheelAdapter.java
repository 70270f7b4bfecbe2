/*
 * Maps a zero-based index to the text of minValue + index, formatted with String.format when a
 * format is given.
 */
package com.taldedex.zxx.view.timechoose.adapter;

/**
 * 滚轮的数字选项：min 到 max，按 format 显示（默认不补零），例如 (0, 59, "%02d") 的第 5 项为 "05"
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The count is inclusive: (1, 12) gives 12. When maxValue < minValue it is zero or
        // negative, and getItem returns null for every index.
        return maxValue - minValue + 1;
    }

    /** 第 index 项的文字，越界为 null */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}

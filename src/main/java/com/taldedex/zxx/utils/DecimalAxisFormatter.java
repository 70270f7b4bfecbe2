/*
 * Formats numbers for MPAndroidChart, both labels on data points and labels on axes. One
 * DecimalFormat with grouping separators is chosen at construction from a decimal-count string.
 * Data labels get the unit appended as they are. Axis labels with a unit are divided by 1000 once
 * they reach 1000, and the unit is added only in that case.
 */
package com.taldedex.zxx.utils;

import android.text.TextUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */

public class DecimalAxisFormatter implements IValueFormatter, IAxisValueFormatter {
    protected DecimalFormat formatter;
    private String logTag = "NumFormatter==";
    private String unit;

    /**
     * num picks the number of decimals, "0" to "7"; any other string, null included, falls back to
     * whole numbers. For example, num "2" formats 1234.5 as "1,234.50".
     */
    public DecimalAxisFormatter(String num, String unit) {
        this.unit = unit;
        if ("0".equals(num)) {
            formatter = new DecimalFormat("###,###,##0");
        } else if ("1".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.0");
        } else if ("2".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.00");
        } else if ("3".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.000");
        } else if ("4".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.0000");
        } else if ("5".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.00000");
        } else if ("6".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.000000");
        } else if ("7".equals(num)) {
            formatter = new DecimalFormat("###,###,##0.0000000");
        } else {
            formatter = new DecimalFormat("###,###,##0");
        }
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The value is not scaled here: with unit "%", 12.3 and num "1" become "12.3%".
        if (!TextUtils.isEmpty(unit)) {
            return formatter.format(value) + unit;
        } else {
            return "" + formatter.format(value);
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (!TextUtils.isEmpty(unit)) {
            // Example with unit "k" and num "1": 950 becomes "950.0" with no unit, and 2500
            // becomes 2500 / 1000 = 2.5, shown as "2.5k".
            if (value < 1000) {
                return "" + formatter.format(value);
            } else {
                return "" + formatter.format(value / 1000.0) + unit;
            }
        } else {
            return "" + formatter.format(value);
        }

    }

}

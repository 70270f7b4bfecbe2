/*
 * Formats labels for MPAndroidChart. Data-point labels show the raw float. Axis labels read their
 * text from a list of strings that is indexed from 1.
 */
package com.taldedex.zxx.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Y轴自定义
 */

public class YValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private String TAG = "NumFormatter==";

    private List<String> yLists;

    public YValueFormatter(List<String> yLists) {
        this.yLists = yLists;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler) {
        return value + "";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates the axis value, so 2.7 becomes 2 and shows yLists.get(1). A value of
        // 0 or anything past the list size shows an empty label.
        int index = (int) value;
        if (yLists != null && index > 0) {
            try {
                if (index <= yLists.size()) {
                    return yLists.get(index - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}

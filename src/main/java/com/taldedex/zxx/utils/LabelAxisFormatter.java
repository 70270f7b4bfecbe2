/*
 * Maps chart values to text for MPAndroidChart. Axis values are 1-based positions into a label
 * list; data-point values are printed as raw floats.
 */
package com.taldedex.zxx.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 标签数字格式化
 */

public class LabelAxisFormatter implements IValueFormatter, IAxisValueFormatter {
    private List<String> labels;
    private String logTag = "NumFormatter==";

    public LabelAxisFormatter(List<String> yLists) {
        this.labels = yLists;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Concatenating the float keeps its decimal form, so 3f becomes "3.0".
        return value+"";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates: 2.7 becomes position 2, which reads labels.get(1). Positions of 0 or
        // less, and positions past the list size, give "".
        int pos = (int)value;
        if (labels != null && pos > 0) {
            try {
                return (pos > labels.size()) ? "" : labels.get(pos-1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }
}

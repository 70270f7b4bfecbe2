package com.taldedex.zxx.utils;

import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 日期 X 轴：点的 x 是从 0 开始的序号，显示同序号的日期标签
 */
public class DateAxisFormatter implements IAxisValueFormatter {

    private final List<String> labels;

    /**
     * @param chart  设置此格式的图表（BarChart、LineChart）
     * @param labels 每个 x 序号对应的日期文字
     */
    public DateAxisFormatter(View chart, List<String> labels) {
        // chart is not kept. The labels list is held, not copied, so later changes to it show on
        // the axis.
        this.labels = labels;
    }

    /**
     * 序号取整；负数、越界或无标签时为空字符串，例如 1.0 得 labels[1]
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 1.9 gives labels[1] and -0.5 gives index 0, i.e.
        // labels[0].
        int index = (int) value;
        if (labels == null || index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}

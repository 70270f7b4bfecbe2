/*
 * Marker for an MPAndroidChart chart that shows the highlighted entry's y value, formatted by
 * formatValue, in the tvContent text view of the given layout.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.taldedex.zxx.R;

import java.text.DecimalFormat;

/**
 * 折线/柱状图选中点的气泡：显示该点的数值（整数不带小数，其余保留两位）
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    /**
     * @param layoutResource 含 id 为 tvContent 的 TextView 的布局
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed to the constructor must contain a TextView with this id.
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, so the marker is measured with the new
        // value.
        tvContent.setText(formatValue(e.getY()));
        super.refreshContent(e, highlight);
    }

    static String formatValue(float value) {
        // The 0.## pattern drops trailing zeros and keeps at most two decimals: 12.0 gives "12",
        // 3.5 gives "3.5" and 3.14159 gives "3.14".
        return new DecimalFormat("0.##").format(value);
    }
}

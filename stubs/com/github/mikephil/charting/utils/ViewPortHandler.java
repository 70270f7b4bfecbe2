// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    /**
     * Never sized here, so it stays all zeros; in MPAndroidChart the chart sets it from its own
     * size.
     */
    final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}

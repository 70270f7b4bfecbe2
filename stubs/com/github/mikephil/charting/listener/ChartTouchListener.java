// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// names the touch gesture reported to an OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        /**
         * MPAndroidChart also names drag, zoom, fling and other gestures.
         */
        NONE, SINGLE_TAP
    }
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The line chart of the record and curve screens (blood pressure, blood sugar, assay items): a
 * LineChart that layouts name by this class.
 */
public class LineChart2 extends LineChart {

    /**
     * Same two constructors as LineChart, so the chart can be created in code or inflated from a
     * layout with its attributes.
     */
    public LineChart2(Context context) {
        super(context);
    }

    public LineChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

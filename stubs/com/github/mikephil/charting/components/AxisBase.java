// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// an axis: its range (fixed by the app or taken from the data), label count, granularity and the
// app's label formatter, which getFormattedLabel calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private float mGranularity = 0f;
    private int mLabelCount = 6;
    private float mSpaceMin = 0f;
    private float mSpaceMax = 0f;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** The label of an axis value: the app's formatter's answer, else the plain number. */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored here; MPAndroidChart uses it to place exactly count evenly
        // spaced labels, and clamps count to 2 through 25.
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The shown minimum: the app's fixed minimum, else the data's less the space below. */
    public float minimumFor(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin - mSpaceMin;
    }

    /** The shown maximum: the app's fixed maximum, else the data's plus the space above. */
    public float maximumFor(float dataMax) {
        return mAxisMaximum != null ? mAxisMaximum : dataMax + mSpaceMax;
    }
}

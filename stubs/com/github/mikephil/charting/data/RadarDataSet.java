// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the values of one radar polygon (entry i sits on spoke i) with its line and fill styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {
    private int mFillColor = 0xff8ceaff;
    private boolean mDrawFilled;
    private int mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private boolean mDrawHighlightCircle;
    private boolean mDrawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps the width to 0 to 10 and converts it
     * from dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircle = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// a radar (spider web) chart: point i of each set sits on spoke i; the x axis's formatter (the
// app's) names each spoke and the y axis gives the value range from the centre outwards.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {

    private final YAxis mYAxis = new YAxis();
    private boolean mRotationEnabled = true;
    private float mWebLineWidth = 1.5f;
    private float mWebLineWidthInner = 0.75f;
    private int mWebColor = 0xff7a7a7a;
    private int mWebColorInner = 0xff7a7a7a;
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is stored but never read in this stub, so dragging never turns the chart,
        // unlike the library, where an enabled chart rotates under the user's finger.
        mRotationEnabled = enabled;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    protected float xOf(IDataSet<? extends Entry> set, int index) {
        return index;
    }

    private int spokes() {
        int n = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            n = Math.max(n, mData.getDataSetByIndex(s).getEntryCount());
        }
        return Math.max(n, 1);
    }

    private float radius(RectF content) {
        return Math.min(content.width(), content.height()) / 2 - 2 * mXAxis.getTextSize() * mDensity;
    }

    private float[] spokePoint(int index, float fraction, RectF content) {
        double angle = Math.toRadians(-90 + 360.0 * index / spokes());
        float r = radius(content) * fraction;
        return new float[]{content.centerX() + (float) Math.cos(angle) * r,
                content.centerY() + (float) Math.sin(angle) * r};
    }

    private float fraction(float value) {
        float min = mYAxis.minimumFor(Math.min(0, mData.getYMin()));
        float max = mYAxis.maximumFor(mData.getYMax());
        return max > min ? (value - min) / (max - min) : 0;
    }

    @Override
    protected float[] pixelOf(int dataSetIndex, int entryIndex, RectF content) {
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForIndex(entryIndex);
        return spokePoint(entryIndex, fraction(e.getY()), content);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int n = spokes();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mWebLineWidth * mDensity);
        for (int i = 0; i < n; i++) {
            float[] p = spokePoint(i, 1, content);
            canvas.drawLine(content.centerX(), content.centerY(), p[0], p[1], mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(mWebLineWidthInner * mDensity);
        // Ring count comes straight from the requested label count here, while the library counts
        // the label values its axis renderer computes, which can differ from the requested number.
        int rings = Math.max(1, mYAxis.getLabelCount());
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(n, (float) r / rings, null, content), mPaint);
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            Path path = polygon(set.getEntryCount(), 0, set, content);
            if (set instanceof RadarDataSet && ((RadarDataSet) set).isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(((RadarDataSet) set).getFillColor());
                mPaint.setAlpha(((RadarDataSet) set).getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth((set instanceof RadarDataSet ? ((RadarDataSet) set).getLineWidth() : 1) * mDensity);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float[] p = spokePoint(i, 1.15f, content);
            String label = mXAxis.getFormattedLabel(i);
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(label, p[0], p[1], mPaint);
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.setTextSize(set.getValueTextSize() * mDensity);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = pixelOf(s, i, content);
                mPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, s, set.getEntryForIndex(i)), p[0], p[1], mPaint);
            }
        }
    }

    /** The web ring at a fraction of the radius, or (set given) the polygon of the set's values. */
    private Path polygon(int count, float ringFraction, IRadarDataSet set, RectF content) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float f = set == null ? ringFraction : fraction(set.getEntryForIndex(i).getY());
            float[] p = spokePoint(i, f, content);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the base of the line and bar charts: x axis and left/right y axes with the app's label formatters,
// the range (fixed by the app or taken from the data) and the mapping of points to pixels.
// Zooming and dragging are kept as settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Works out one range on each draw and maps points to pixels through it for the axes, the data and
 * tap selection. Unlike MPAndroidChart, where each y axis takes its own range from the sets bound
 * to it, both y axes here share one range: the left axis's, or the right one's when only the right
 * is on.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private int mMaxVisibleValueCount = 100;
    /** The range shown, worked out on each draw: x min/max, y min/max. */
    private final float[] mRange = new float[4];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Values are written beside the points only while the chart holds fewer points than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    protected boolean valuesShown() {
        return mData.getEntryCount() < mMaxVisibleValueCount;
    }

    private void computeRange() {
        mRange[0] = mXAxis.minimumFor(mData.getXMin());
        mRange[1] = mXAxis.maximumFor(mData.getXMax());
        YAxis y = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float span = mData.getYMax() - mData.getYMin();
        mRange[2] = y.minimumFor(mData.getYMin());
        mRange[3] = y.maximumFor(mData.getYMax() + Math.abs(span) * y.getSpaceTop() / 100f);
        // An empty span grows only upward here, so x 3..3 becomes 3..4; MPAndroidChart widens both
        // ends by one, giving 2..4.
        if (mRange[1] <= mRange[0]) {
            mRange[1] = mRange[0] + 1;
        }
        if (mRange[3] <= mRange[2]) {
            mRange[3] = mRange[2] + 1;
        }
    }

    protected float pixelX(float x, RectF content) {
        return content.left + (x - mRange[0]) / (mRange[1] - mRange[0]) * content.width();
    }

    protected float pixelY(float y, RectF content) {
        return content.bottom - (y - mRange[2]) / (mRange[3] - mRange[2]) * content.height();
    }

    @Override
    protected float[] pixelOf(int dataSetIndex, int entryIndex, RectF content) {
        computeRange();
        RectF plot = plotArea(content);
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForIndex(entryIndex);
        return new float[]{pixelX(e.getX(), plot), pixelY(e.getY(), plot)};
    }

    /** The content less room for the axis labels. */
    private RectF plotArea(RectF content) {
        float text = 12 * mDensity;
        RectF plot = new RectF(content);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            plot.left += 4 * text;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            plot.right -= 4 * text;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                plot.top += 1.5f * text;
            } else {
                plot.bottom -= 1.5f * text;
            }
        }
        if (!mXAxisRenderer.getLabel().isEmpty()) {
            plot.bottom -= 1.5f * text;
        }
        return plot;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        computeRange();
        RectF plot = plotArea(content);
        if (mDrawGridBackground) {
            mPaint.setColor(0xfff0f0f0);
            canvas.drawRect(plot, mPaint);
        }
        drawXAxis(canvas, plot);
        drawYAxis(canvas, plot, mAxisLeft, true);
        drawYAxis(canvas, plot, mAxisRight, false);
        drawData(canvas, plot);
        String caption = mXAxisRenderer.getLabel();
        if (!caption.isEmpty()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(caption, plot.centerX(), content.bottom, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas, RectF plot);

    private void drawXAxis(Canvas canvas, RectF plot) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float axisY = bottom ? plot.bottom : plot.top;
        mPaint.setStrokeWidth(mDensity);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(0xff888888);
            canvas.drawLine(plot.left, axisY, plot.right, axisY, mPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = labelStep(mRange[0], mRange[1], mXAxis.getLabelCount(), mXAxis.getGranularity());
        for (float x = (float) Math.ceil(mRange[0] / step) * step; x <= mRange[1]; x += step) {
            float px = pixelX(x, plot);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xffdddddd);
                canvas.drawLine(px, plot.top, px, plot.bottom, mPaint);
            }
            String label = mXAxis.getFormattedLabel(x);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(label, px, bottom ? axisY + mPaint.getTextSize() * 1.2f : axisY - mPaint.getTextSize() * 0.3f, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF plot, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? plot.left : plot.right;
        mPaint.setStrokeWidth(mDensity);
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(0xff888888);
            canvas.drawLine(axisX, plot.top, axisX, plot.bottom, mPaint);
        }
        int count = Math.max(2, axis.getLabelCount());
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels sit evenly from the range's bottom to its top here, so 0..50 with count 6
            // gives 0, 10, 20, 30, 40, 50; MPAndroidChart rounds the interval to a nice value
            // instead.
            float y = mRange[2] + (mRange[3] - mRange[2]) * i / (count - 1);
            float py = pixelY(y, plot);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xffdddddd);
                canvas.drawLine(plot.left, py, plot.right, py, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(y), left ? axisX - 4 * mDensity : axisX + 4 * mDensity, py, mPaint);
            }
        }
    }

    /** The distance between two x labels: about range / count, a multiple of the granularity. */
    private static float labelStep(float min, float max, int count, float granularity) {
        float step = (max - min) / Math.max(1, count);
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        return step > 0 ? step : 1;
    }
}

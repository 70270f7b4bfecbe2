// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the base of every chart view. It keeps the app's data, axes, legend, marker and listeners and draws
// plainly: subclasses draw the data, this class the legend and the marker over the selected point.
// A tap (or highlightValue) selects the nearest point: the marker is refreshed with it and the
// app's OnChartValueSelectedListener is told; a tap far from any point clears the selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the data, axes, legend and listeners, works out the content area and leaves the plot to
 * drawChart, then draws the marker over the highlighted point, found again by its x on each draw.
 * The description is kept but never drawn here, whereas MPAndroidChart draws an enabled
 * description's text in the lower right corner.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final XAxisRenderer mXAxisRenderer = new XAxisRenderer();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private boolean mTouchEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final float[] mExtraOffsets = new float[4];
    private Highlight mHighlight;
    private float mDownX, mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after changing the data's points: recomputes the range and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Stored as given and never used here; MPAndroidChart clamps it to at least 0 and below 1.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** The stand-in draws at once; an animation only redraws. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
            Easing.EasingOption easingY) {
        invalidate();
    }

    /** Selects the point at x in the given data set and tells the listener; none there clears it. */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry found = null;
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (xOf(set, i) == x) {
                    found = set.getEntryForIndex(i);
                    break;
                }
            }
        }
        select(found, dataSetIndex, x);
    }

    private void select(Entry entry, int dataSetIndex, float x) {
        if (entry == null) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = new Highlight(x, entry.getY(), dataSetIndex);
            if (mMarker != null) {
                mMarker.refreshContent(entry, mHighlight);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    /** The x of a set's point: its own x (the radar chart puts point i on spoke i). */
    protected float xOf(IDataSet<? extends Entry> set, int index) {
        return set.getEntryForIndex(index).getX();
    }

    /** The drawing area: the view less its padding and the extra offsets (dp). */
    protected RectF contentRect() {
        RectF r = mViewPortHandler.getContentRect();
        r.set(getPaddingLeft() + mExtraOffsets[0] * mDensity, getPaddingTop() + mExtraOffsets[1] * mDensity,
                getWidth() - getPaddingRight() - mExtraOffsets[2] * mDensity,
                getHeight() - getPaddingBottom() - mExtraOffsets[3] * mDensity);
        return r;
    }

    /** Where a set's point is drawn, in view pixels. */
    protected abstract float[] pixelOf(int dataSetIndex, int entryIndex, RectF content);

    protected abstract void drawChart(Canvas canvas, RectF content);

    protected String formatValue(IDataSet<? extends Entry> set, int dataSetIndex, Entry e) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                : String.valueOf(e.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(contentRect());
        if (mLegend.isEnabled() && mData != null) {
            content = drawLegend(canvas, content);
        }
        // Data with no points also shows this text here; MPAndroidChart shows it only while no
        // data is set.
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(0xff888888);
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", content.centerX(), content.centerY(), mPaint);
            return;
        }
        drawChart(canvas, content);
        if (mHighlight != null && mMarker != null) {
            float[] p = pixelOfHighlight(content);
            if (p != null) {
                mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
                float left = Math.max(0, Math.min(p[0] - mMarker.getWidth() / 2f, getWidth() - mMarker.getWidth()));
                float top = Math.max(0, p[1] - mMarker.getHeight());
                canvas.save();
                canvas.translate(left, top);
                mMarker.draw(canvas);
                canvas.restore();
            }
        }
    }

    private float[] pixelOfHighlight(RectF content) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (xOf(set, i) == mHighlight.getX()) {
                return pixelOf(mHighlight.getDataSetIndex(), i, content);
            }
        }
        return null;
    }

    /** One row of coloured squares/circles with the sets' labels, above or below the data. */
    private RectF drawLegend(Canvas canvas, RectF content) {
        float textSize = mLegend.getTextSize() * mDensity;
        float form = mLegend.getFormSize() * mDensity;
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float baseline = top ? content.top + textSize : content.bottom;
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setColor(set.getColor(0));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, baseline - form / 2, form / 2, mPaint);
            } else {
                canvas.drawRect(x, baseline - form, x + form, baseline, mPaint);
            }
            x += form + 3 * mDensity;
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, mPaint);
            x += mPaint.measureText(set.getLabel()) + mLegend.getXEntrySpace() * mDensity;
        }
        RectF rest = new RectF(content);
        if (top) {
            rest.top += textSize * 1.5f;
        } else {
            rest.bottom -= textSize * 1.5f;
        }
        return rest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = 10 * mDensity;
            if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(event);
                }
                // A tap on the point that is already selected selects it again here, where
                // MPAndroidChart clears the selection instead. The tap reaches 40dp here, while
                // MPAndroidChart's maximum highlight distance defaults to 500dp.
                selectNearest(event.getX(), event.getY());
            }
            if (mGestureListener != null) {
                // Reported as a single tap even after a drag, since only taps are handled here;
                // MPAndroidChart passes the gesture it last recognised.
                mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float px, float py) {
        RectF content = new RectF(contentRect());
        float best = 40 * mDensity;
        int bestSet = -1;
        int bestIndex = -1;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = pixelOf(s, i, content);
                float d = (float) Math.hypot(p[0] - px, p[1] - py);
                if (d < best) {
                    best = d;
                    bestSet = s;
                    bestIndex = i;
                }
            }
        }
        if (bestSet < 0) {
            select(null, -1, 0);
        } else {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(bestSet);
            select(set.getEntryForIndex(bestIndex), bestSet, xOf(set, bestIndex));
        }
    }
}

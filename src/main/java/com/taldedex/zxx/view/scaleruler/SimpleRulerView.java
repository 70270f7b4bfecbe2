/*
 * Keeps the selection as a fractional tick index, position, clamped between 0 and the tick count;
 * tick i stands for min + i × interval, rounded to retainLength decimals. Dragging shifts position
 * by the finger distance divided by the tick spacing, and releasing rounds it to a whole tick.
 * notifyIfChanged calls the listener only when the rounded index changes. onDraw draws only the
 * ticks within half the view width of the center line.
 */
package com.taldedex.zxx.view.scaleruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 横向刻度尺：min 到 max，每 interval 一格，中线所指为选中值；左右拖动选择，松手对齐到最近的刻度。
 * 选中值改变时回调刻度序号与数值（保留 retainLength 位小数）。
 */
public class SimpleRulerView extends View {

    public interface OnValueChangeListener {
        void onChange(SimpleRulerView ruler, int value, float per);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 10 dp per tick.
     */
    private final float tickSpacing;
    private float minValue = 0;
    private float maxValue = 100;
    private float intervalValue = 1;
    private int retainLength = 0;
    /** 中线对应的刻度位置（可为小数，拖动中） */
    private float position;
    private float lastX;
    /**
     * Starts at -1 so the first notification fires even for index 0.
     */
    private int lastIndex = -1;
    private OnValueChangeListener listener;

    public SimpleRulerView(Context context) {
        this(context, null);
    }

    public SimpleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setIntervalValue(float intervalValue) {
        // A non-positive interval is ignored so tickCount and setSelectedValue never divide by
        // zero; the view still redraws.
        if (intervalValue > 0) {
            this.intervalValue = intervalValue;
        }
        invalidate();
    }

    /** 数值保留的小数位数 */
    public void setRetainLength(int retainLength) {
        this.retainLength = retainLength;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(float value) {
        // Example: min 0, interval 0.5, value 3.2 → 6.4. position stays fractional, so the center
        // line may sit between ticks, while the listener gets index 6.
        position = Math.max(0, Math.min(tickCount(), (value - minValue) / intervalValue));
        notifyIfChanged();
        invalidate();
    }

    private int tickCount() {
        // Example: min 30, max 200, interval 0.5 → 340. Rounding absorbs float noise such as
        // 339.9999, and a range with max below min gives 0.
        return Math.max(0, Math.round((maxValue - minValue) / intervalValue));
    }

    /** 第 index 个刻度的数值，按 retainLength 四舍五入 */
    float valueAt(int index) {
        // Computing in double and rounding HALF_UP through BigDecimal removes float noise: min
        // 0.1, interval 0.1, index 2, retainLength 1 → 0.3.
        return new BigDecimal(minValue + index * (double) intervalValue)
                .setScale(retainLength, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises position, bringing larger values under the center.
                // Example: with 30 px spacing, a 45 px drag left adds 1.5.
                position = Math.max(0, Math.min(tickCount(), position + (lastX - event.getX()) / tickSpacing));
                lastX = event.getX();
                notifyIfChanged();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest tick, so the value always rests exactly on a tick after
                // release.
                position = Math.round(position);
                notifyIfChanged();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyIfChanged() {
        // Because the index is rounded, a drag triggers a notification each time the center
        // crosses a half-tick.
        int index = Math.round(position);
        if (index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onChange(this, index, valueAt(index));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers a height of 70 dp; the width follows the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (70 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float height = getHeight();
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        // Draws only the ticks within center / tickSpacing ticks of position on each side, clamped
        // to the valid range.
        int first = (int) Math.max(0, Math.floor(position - center / tickSpacing));
        int last = (int) Math.min(tickCount(), Math.ceil(position + center / tickSpacing));
        for (int i = first; i <= last; i++) {
            float x = center + (i - position) * tickSpacing;
            // Every 10th tick is long and labelled, every 5th is medium, and the rest are short.
            boolean major = i % 10 == 0;
            float length = major ? height * 0.45f : i % 5 == 0 ? height * 0.32f : height * 0.2f;
            canvas.drawLine(x, 0, x, length, linePaint);
            if (major) {
                float v = valueAt(i);
                // With no decimals the label shows a whole number instead of a trailing ".0".
                String label = retainLength == 0 ? String.valueOf(Math.round(v)) : String.valueOf(v);
                canvas.drawText(label, x, height * 0.8f, textPaint);
            }
        }
        linePaint.setColor(Color.parseColor("#4CAF50"));
        // The green center marker is drawn last so it sits on top of the ticks.
        canvas.drawLine(center, 0, center, height * 0.55f, linePaint);
    }
}

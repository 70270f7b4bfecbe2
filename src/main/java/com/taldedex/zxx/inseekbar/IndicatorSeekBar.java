/*
 * Draws a text label centred above the current progress position and ignores touches, so only code
 * changes the value. The label comes from setString. Its x is the progress fraction across the
 * padded width.
 */
package com.taldedex.zxx.inseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 只读的指标条：进度表示指标在参考范围中的位置，滑块上方显示指标数值（setString）
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorText = "";

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Reserves at least 18dp of top padding, because the label is drawn just above the padded
        // area.
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), (int) (18 * density)), getPaddingRight(), getPaddingBottom());
    }

    /** 滑块上方显示的数值 */
    public void setString(String text) {
        indicatorText = text == null ? "" : text;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float ratio = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
        // The ratio is clamped to 0–1; e.g. progress 30 of max 120, 400px available and left
        // padding 20 give x = 20 + 400*0.25 = 120.
        float x = getPaddingLeft() + available * Math.max(0f, Math.min(1f, ratio));
        canvas.drawText(indicatorText, x, getPaddingTop() - textPaint.descent(), textPaint);
    }
}

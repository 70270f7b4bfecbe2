/*
 * Draws a circular progress ring: a full grey track, an arc from twelve o'clock clockwise
 * proportional to the percentage, and the percentage as centred text, green normally and red when
 * over is set. Each setter stores its value and invalidates, so onDraw repaints with it.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（饮食摄入占建议量的百分比）：灰色底环上画进度弧，中间显示百分数；
 * 超出建议量时整环与文字变红
 */
public class CircleProgressView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#4CAF50");
    private static final int OVER_COLOR = Color.parseColor("#F44336");
    private static final int TRACK_COLOR = Color.parseColor("#E0E0E0");

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int curProcess;
    private boolean over;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 是否已超出建议量 */
    public void setOver(boolean over) {
        this.over = over;
        invalidate();
    }

    /** 百分比，弧长最多画满一圈 */
    public void setCurProcess(int process) {
        // Negative values become 0; values above 100 are kept, so the text can read 130% while the
        // arc stops at a full circle.
        this.curProcess = Math.max(0, process);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        // Centres the square in the view and insets by half the stroke so the stroked ring fits
        // inside; for a 240x200 view, size is 200, stroke about 16.7, left 20 + 8.3 and top 8.3.
        float left = (getWidth() - size) / 2f + stroke / 2;
        float top = (getHeight() - size) / 2f + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setColor(TRACK_COLOR);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        int color = over ? OVER_COLOR : NORMAL_COLOR;
        ringPaint.setColor(color);
        canvas.drawArc(oval, -90, 360f * Math.min(curProcess, 100) / 100f, false, ringPaint);
        textPaint.setColor(color);
        textPaint.setTextSize(size / 5f);
        // Moves the baseline by half of descent plus ascent so the text sits vertically centred.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(curProcess + "%", getWidth() / 2f, y, textPaint);
    }
}

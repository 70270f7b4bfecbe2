/*
 * Draws a blood-pressure gauge from two fields, the value and the measuring flag. Each setter
 * stores its field and calls invalidate, and the next onDraw recomputes every size from the
 * current view size. A grey track is overlaid by a blue arc up to the value, a red needle points
 * at the same angle, and the number and its unit are written below the centre.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血压计测量仪表盘：0-300 mmHg 的半环刻度盘，指针指向实时压力，中间显示数值；
 * 测量中（setMeasuring(true)）数值为绿色，否则为灰色
 */
public class DashboardView1 extends View {

    static final int MAX_VALUE = 300;
    /**
     * Canvas angles run clockwise from 3 o'clock. The scale therefore starts at 150 degrees (lower
     * left), passes 270 (straight up) and ends at 390, which is 30 degrees (lower right).
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int realTimeValue;
    private boolean measuring;

    public DashboardView1(Context context) {
        this(context, null);
    }

    public DashboardView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 是否正在测量 */
    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
        invalidate();
    }

    /** 实时压力（mmHg），超出 0-300 时指针停在两端 */
    public void setRealTimeValue(int value) {
        this.realTimeValue = value;
        invalidate();
    }

    /**
     * Clamps the value to 0..300 and maps it linearly onto the sweep in float arithmetic. For
     * example, 0 gives 150, 150 gives 150 + 240 × 150 / 300 = 270, 300 gives 390, 400 also gives
     * 390, and negative values give 150.
     */
    static float angleFor(int value) {
        return START_ANGLE + SWEEP_ANGLE * Math.max(0, Math.min(MAX_VALUE, value)) / MAX_VALUE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every size scales with the shorter side. For a 300 px square, stroke is 20 and radius
        // 130, so the stroke's outer edge sits 10 px inside the bounds.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 15f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#1D90F6"));
        canvas.drawArc(oval, START_ANGLE, angleFor(realTimeValue) - START_ANGLE, false, arcPaint);
        double rad = Math.toRadians(angleFor(realTimeValue));
        float needle = radius * 0.75f;
        needlePaint.setStrokeWidth(stroke / 3);
        needlePaint.setColor(Color.parseColor("#F44336"));
        // The needle uses cos and sin of the same angle as the arc, because screen y grows
        // downward just as drawArc's angles turn clockwise.
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(rad)), cy + (float) (needle * Math.sin(rad)), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2, needlePaint);
        textPaint.setTextSize(size / 7f);
        textPaint.setColor(measuring ? Color.parseColor("#4CAF50") : Color.parseColor("#999999"));
        // The value is printed unclamped, so the number can read past 300 while the needle rests
        // at the end.
        canvas.drawText(String.valueOf(realTimeValue), cx, cy + radius * 0.55f, textPaint);
        textPaint.setTextSize(size / 16f);
        canvas.drawText("mmHg", cx, cy + radius * 0.8f, textPaint);
    }
}

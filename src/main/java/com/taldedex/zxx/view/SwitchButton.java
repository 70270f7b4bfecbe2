/*
 * Two-state toggle drawn by hand. A click flips checked through setChecked, which is the only
 * place the state changes. setChecked ignores calls that leave the state as it is; otherwise it
 * redraws and then notifies the listener. onDraw paints a pill-shaped track in the on or off color
 * with a white knob at the right or left end.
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
 * 开关按钮：点击切换，开为绿色底、滑块在右，关为灰色底、滑块在左；状态改变时回调
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Clicks go through setChecked, so taps and calls from code notify in the same way.
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value returns early with no redraw and no callback, so calling
        // setChecked(true) twice notifies only once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The listener runs after the field is updated, so isChecked() inside the callback returns
        // the new value.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×30 dp unless the parent's spec limits it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // A corner radius of h/2 makes both ends full semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // Knob inset: h = 90 gives radius 45 - 6 = 39, leaving a 6px ring of track around it.
        float radius = h / 2 - h / 15;
        // The knob center sits h/2 from the chosen end, so it nests in that rounded end.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}

/*
 * Toggle whose click only asks for a change. With a listener set, a click calls toggleToOn or
 * toggleToOff depending on the current state and leaves the state alone; the caller applies the
 * result later with toggleSwitch or setOpened. Without a listener, a click flips the state
 * directly. No path notifies anyone after the state changes. Drawing is a pill-shaped track in the
 * on or off color with a white knob at the matching end.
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
 * 需确认的开关：点击时只回调 toggleToOn / toggleToOff，由页面（如绑定、免打扰接口成功后）
 * 调 toggleSwitch 改变状态；没有监听者时直接切换。setOpened 设置状态不回调。
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Example: when opened is false and a listener is set, toggleToOn is called and the view
        // stays off until toggleSwitch(true) runs.
        setOnClickListener(v -> {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Always redraws, even if the value is unchanged, and never calls the listener.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean open) {
        // Behaves the same as setOpened; the listener is not called.
        setOpened(open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is h/2 - h/15; at 30dp and density 2, h = 60 and the radius is 26.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - h / 15, paint);
    }
}

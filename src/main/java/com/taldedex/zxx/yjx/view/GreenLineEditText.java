/*
 * An EditText draws a thin line along its bottom edge and reports taps on its left or right
 * compound drawable to optional listeners. onDraw adds the line after the normal drawing.
 * onTouchEvent checks a finger release against the drawable areas before falling back to
 * EditText's own handling.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.taldedex.zxx.R;

public class GreenLineEditText extends EditText {
    /**
     * These index into getCompoundDrawables(), which returns left, top, right and bottom in that
     * order.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;
    private Paint paint;
    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;

    public interface DrawableRightListener {
        public void onDrawableRightClick(View view);
    }

    public interface DrawableLeftListener {
        public void onDrawableLeftClick(View view);
    }

    public GreenLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //绿线
        paint = new Paint();
        // Stroke width stays at its default of 0, which Android draws as a one-pixel hairline, in
        // the background_color resource.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.background_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after super so it lies over the text area: 2 pixels above the bottom,
        // ending 2 pixels short of the right edge.
        canvas.drawLine(0, getHeight() - 2, getWidth() - 2, getHeight() - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release position counts, so a press that starts elsewhere and ends over a
        // drawable still fires its listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mRightListener != null) {
                Drawable rightDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                // getX and getWidth are both relative to this view, so the check lines up
                // wherever the parent places it. The right-hand area takes priority over the left.
                if (rightDrawable != null && event.getX() >= (getWidth() - rightDrawable.getBounds().width())) {
                    mRightListener.onDrawableRightClick(this);
                    // Returning false without calling super skips EditText's own handling of this
                    // release.
                    return false;
                }
            }

            if (mLeftListener != null) {
                Drawable drawLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                // The left hit area runs from x 0 to the drawable's bounds width; a 48-pixel-wide
                // drawable covers x 0 to 48.
                if (drawLeft != null && event.getX() <= drawLeft.getBounds().width()) {
                    mLeftListener.onDrawableLeftClick(this);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }
}

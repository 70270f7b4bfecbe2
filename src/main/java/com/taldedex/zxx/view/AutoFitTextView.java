/*
 * TextView that shrinks its font until the text fits on one line inside the view's padded width.
 * On each draw it measures the current text with a copy of its paint, lowers the size one pixel at
 * a time until the summed glyph widths fit, and then applies that size.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView {
    private Paint mTextPaint;
    private float mTextSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null text or a zero width returns without any change. Example: a bounds width of 250 px
     * against 240 px of space takes at least one step down, and the loop repeats until the summed
     * widths are 240 px or less.
     */
    private void refitText(String text, int textViewWidth) {
        if(text == null || textViewWidth <= 0){
            return;
        }

        mTextPaint = new Paint();
        // Measuring is done on a copy of the paint, so trial sizes never touch the view's own
        // paint until the final setTextSize.
        mTextPaint.set(this.getPaint());

        // The space is the view's width minus left and right padding; the textViewWidth argument
        // is used only for the early return.
        int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();

        float[] widths = new float[text.length()];
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        int realWidth = bounds.width();

        mTextSize = this.getTextSize();

        while (realWidth > availableWidth) {
            mTextSize = mTextSize - 1;
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.getTextWidths(text, widths);
            float summedWidth = 0;
            for (float w : widths) {
                summedWidth += w;
            }
            realWidth = (int)summedWidth;
        }

        // The size is applied in pixels, because getTextSize and the loop work in pixels; the
        // default unit of setTextSize would scale the value.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = this.getText().toString();
        int width = this.getWidth();

        refitText(text, width);
    }
}

/*
 * Handles touches on a comment TextView so that pressing a ClickableSpan highlights it and lifting
 * over it triggers it, while touches elsewhere are left to the view's own click handling. On down
 * it finds the span under the finger and marks it with a temporary background span, or for a miss
 * sets the view background; on up or cancel it fires the span only if the finger lifts over the
 * same span, then clears highlight, background and selection.
 */
package com.taldedex.zxx.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论行的点击处理：按在可点击的名字上时给它加按下背景色并在抬起时触发它；
 * 按在别处时 isPassToTv 为 true，点击交给整行（TextView 自己的点击监听）
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickedSpanBgColor;
    private final int textViewBgColor;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBg;
    private boolean passToTv = true;

    public CircleMovementMethod(int clickedSpanBgColor, int textViewBgColor) {
        this.clickedSpanBgColor = clickedSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            // Decided once per gesture at down; move and up events return the same value, so the
            // whole gesture is either consumed here or passed on to the TextView.
            passToTv = pressedSpan == null;
            if (pressedSpan != null) {
                pressedBg = new BackgroundColorSpan(clickedSpanBgColor);
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cancel, or lifting off the span or onto another one, skips onClick but still clears
            // the highlight.
            if (pressedSpan != null && action == MotionEvent.ACTION_UP
                    && pressedSpan == spanAt(widget, buffer, event)) {
                pressedSpan.onClick(widget);
            }
            if (pressedBg != null) {
                buffer.removeSpan(pressedBg);
            }
            widget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            pressedSpan = null;
            pressedBg = null;
            Selection.removeSelection(buffer);
        }
        return !passToTv;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing the total padding and adding
        // the scroll offset before finding the line and character offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}

/*
 * Vertical index strip of A–Z plus #. onDraw splits the height into 27 equal rows and highlights
 * the row stored in choose. dispatchTouchEvent maps each touch y to a row; a new row is reported
 * to the listener and its letter is shown in the optional text view. Release or cancel clears the
 * highlight and hides that view. All touches are handled in dispatchTouchEvent, which consumes
 * every event.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：按住或滑动时回调所在字母，并在提示框（setTextView）中放大显示
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * 27 entries; this length sets the row count for both drawing and touch mapping.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the touched letter, or -1 when no finger is down.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        // Text size is 80% of the row height or of the view width, whichever is smaller.
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1D90F6") : Color.parseColor("#666666"));
            // Each baseline sits 80% of the way down its row: with 540px height the rows are 20px,
            // so letter i has its baseline at 20i + 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.8f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: height 540 and y = 110 gives 110/540 × 27 = 5.5, truncated to 5, which is "F".
        // A y at or below the bottom edge gives 27 or more and is skipped below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Release and cancel are handled before the index check, so the highlight and text view
        // always reset when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Only a change of row notifies, so sliding within one letter calls the listener once.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Every event is consumed, including touches that stay on the same row.
        return true;
    }
}

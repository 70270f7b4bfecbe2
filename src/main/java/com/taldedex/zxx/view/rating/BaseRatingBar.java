/*
 * Draws five stars in equal-width cells, orange up to the rating and grey after it, rebuilding one
 * shared star path for each cell. A touch is consumed from down through move, and only the up
 * position sets the rating: the star under the finger, or 0 when clearing is on and that star
 * equals the current rating. setRating clamps the value to 0–5, then redraws and notifies only
 * when the value changes.
 */
package com.taldedex.zxx.view.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：点击或滑动按整星评分并回调；允许清除时再点当前分数的星回到 0
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    protected static final int NUM_STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setClearRatingEnabled(boolean enabled) {
        this.clearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        // Example: setRating(7) → 5, and if the rating is already 5 there is no redraw or
        // callback. Changes made in code report fromUser false.
        float clamped = Math.max(0, Math.min(NUM_STARS, value));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    /** 手指所在的星（1-5） */
    protected int starAt(float x) {
        // Example: width 300 gives 60 px cells; x = 130 → 2.16 → 2 + 1 = 3. Touches past either
        // end clamp to 1 or 5.
        int n = (int) (x / (getWidth() / (float) NUM_STARS)) + 1;
        return Math.max(1, Math.min(NUM_STARS, n));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                int n = starAt(event.getX());
                // Compares an int with the float rating, so a fractional rating such as 2.5 never
                // matches, and tapping then sets a whole number.
                if (clearRatingEnabled && n == rating) {
                    setRating(0, true);
                } else {
                    setRating(n, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 30 dp per star and 26 dp high, within the parent's limits through resolveSize.
        setMeasuredDimension(resolveSize((int) (NUM_STARS * 30 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS;
        // The radius is 45% of the smaller of cell width and height, so each star fits its cell.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < NUM_STARS; i++) {
            // Fractional ratings light the partial star: with 2.5, stars 0, 1 and 2 are orange
            // because 2 < 2.5.
            paint.setColor(i < rating ? Color.parseColor("#FF9800") : Color.parseColor("#DDDDDD"));
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius * starScale(i));
            canvas.drawPath(star, paint);
        }
    }

    /** 第 i 颗星的缩放比例，子类可改变点亮星的大小 */
    protected float starScale(int index) {
        // The default draws every star at full radius.
        return 1f;
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten vertices 36° apart, alternating between the outer radius and 0.4 of it, starting
        // straight up; y is subtracted because canvas y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(angle));
            float y = cy - (float) (rr * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    protected float getRatingValue() {
        return rating;
    }
}

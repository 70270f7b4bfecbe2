/*
 * Star rating view drawn by hand. onMeasure asks for five 30dp cells at a height of 26dp, onDraw
 * paints one star per equal-width cell, and touches map the x position to a star count. setStar is
 * the only place the score changes: it clamps the value, redraws, and notifies the listener when
 * asked. Touch input always notifies, but only when the score actually changes; a call from code
 * can set the score silently.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点击或滑到第 n 颗星即评 n 分并回调；点亮的星为橙色
 */
public class RatingBarView extends View {

    public interface OnRatingListener {
        void onRating(Object bindObject, int RatingScore);
    }

    /**
     * Number of stars drawn and the highest score.
     */
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every star; buildStar resets and rebuilds it, so onDraw allocates no new
     * path.
     */
    private final Path star = new Path();
    /**
     * Current score from 0 to 5; 0 can only come from setStar, because a touch always gives at
     * least 1.
     */
    private int starCount;
    private OnRatingListener listener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分数（0-5），notify 为 true 时回调监听者
     */
    public void setStar(int count, boolean notify) {
        // Clamped to 0–5: -2 becomes 0 and 9 becomes 5.
        starCount = Math.max(0, Math.min(STAR_COUNT, count));
        invalidate();
        if (notify && listener != null) {
            // The bindObject argument is always null here.
            listener.onRating(null, starCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Each star owns width/5 of the view. Example: width 300 gives 60px cells; x = 130
            // gives 2.16, truncated to 2, plus 1 = 3 stars.
            int count = (int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1;
            // Touches past either edge are clamped, so dragging left of the view still gives 1
            // star and dragging right of it gives 5.
            count = Math.max(1, Math.min(STAR_COUNT, count));
            if (count != starCount) {
                setStar(count, true);
            }
            // Down, move and up are consumed so the view keeps getting the whole gesture; other
            // actions go to the default handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the spec limits it; at density 2 the view asks
        // for 300×52 px.
        setMeasuredDimension(resolveSize((int) (STAR_COUNT * 30 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // The radius is 0.45 of the smaller of cell width and height, so each star's 0.9 span fits
        // inside its cell with a margin.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars with an index below starCount are lit, so a score of 3 lights the first three.
            paint.setColor(i < starCount ? Color.parseColor("#FF9800") : Color.parseColor("#DDDDDD"));
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            canvas.drawPath(star, paint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten points 36° apart, starting straight up at 90°, alternate between the outer radius r
        // and an inner radius of 0.4r.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(angle));
            // y is subtracted because canvas y grows downward; k = 0 gives (cx, cy - r), the top
            // tip.
            float y = cy - (float) (rr * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}

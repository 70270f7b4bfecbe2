/*
 * Floats one colored circle per like. addHeart adds a 28dp oval at the bottom center, then
 * animates it up and sideways while it fades out, and removes it when the animation ends.
 */
package com.taldedex.zxx.yjx.live.like;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/** Where the live room's likes float: each heart rises from the bottom, drifting sideways, fades and is removed. */
public class HeartLayout extends FrameLayout {
    private static final long DURATION = 2500;
    private final Random random = new Random();

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        // This is 28 dp in pixels; at density 3, for example, a heart is 84 px square.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        heart.setBackground(shape);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // A translationY of size - getHeight() lifts the heart until its top meets the layout's
        // top (84 - 1000 = -916 px). The sideways drift is a random fraction in [-0.5, 0.5) of the
        // width.
        heart.animate().translationY(size - getHeight()).translationX((random.nextFloat() - 0.5f) * getWidth())
                .alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the view at the end keeps finished hearts from piling up as
                        // children.
                        removeView(heart);
                    }
                }).start();
    }
}

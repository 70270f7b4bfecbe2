/*
 * Scroller that scales each duration passed to the five-argument startScroll by a factor, 1 by
 * default; a 250 ms page turn with factor 2 lasts 500 ms.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 翻页用的 Scroller：翻页时长乘以 setScrollDurationFactor 给的倍数
 */
public class FixedSpeedScroller extends Scroller {

    private double scrollFactor = 1;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is truncated to an int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}

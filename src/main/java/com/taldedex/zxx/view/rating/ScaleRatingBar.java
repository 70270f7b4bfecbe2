/*
 * Overrides only the per-star scale: stars below the rating keep full radius and the rest are
 * drawn at 85%, so lit stars look larger.
 */
package com.taldedex.zxx.view.rating;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点亮的星略放大的评分条
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float starScale(int index) {
        return index < getRatingValue() ? 1f : 0.85f;
    }
}

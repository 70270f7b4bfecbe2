/*
 * Swaps a FixedSpeedScroller into ViewPager's private scroller field via reflection at
 * construction, reusing ViewPager's own static interpolator. setScrollDurationFactor then scales
 * the page-change animation through that scroller.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 可控制滚动速度的ViewPager
 * 
 */
public class CoustomPager extends ViewPager {

	/**
	 * 控制Viewpager的滚动速度
	 */
	private FixedSpeedScroller mScroller = null;

	public CoustomPager(Context context) {
		super(context);
		postInitViewPager();
	}

	public CoustomPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		postInitViewPager();
	}

	private void postInitViewPager() {
		// If any reflection step throws, the exception is ignored and the pager keeps its built-in
		// scroller.
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			Field interpolator = ViewPager.class
					.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);

			mScroller = new FixedSpeedScroller(getContext(),
					(Interpolator) interpolator.get(null));

			scroller.set(this, mScroller);
		} catch (Exception e) {
		}
	}

	public void setScrollDurationFactor(double scrollFactor) {
		mScroller.setScrollDurationFactor(scrollFactor);
	}
}

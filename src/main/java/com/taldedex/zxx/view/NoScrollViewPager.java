/*
 * ViewPager that ignores every touch, so pages change only when code asks. setCurrentItem(int)
 * switches pages without the slide animation.
 */
package com.taldedex.zxx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，只随标签切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's child views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false makes swipes on the pager itself do nothing and hands the event back to
        // the parent.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Passing false for smoothScroll makes the jump to the page instant.
        super.setCurrentItem(item, false);
    }
}

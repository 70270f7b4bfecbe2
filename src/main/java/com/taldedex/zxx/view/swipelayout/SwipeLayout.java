/*
 * A row that slides its first child left to reveal the second child, which sits just past the
 * first child's right edge. ViewDragHelper drags either child, and the callback moves the other
 * child by the same dx. On release the row settles open or closed through open() and close(). The
 * open flag drives onLayout, and the shared SwipeLayoutManager records which row is open, so a
 * touch on another row closes it first.
 */
package com.taldedex.zxx.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示删除按钮的条目：第一个子视图是内容，第二个是其右侧的按钮区。
 * 左滑超过按钮区一半即打开；打开一个条目时先关闭其他已打开的条目（SwipeLayoutManager）。
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    /**
     * Set from the first two children in onFinishInflate. While either is null, the touch and
     * layout methods fall back to FrameLayout behaviour.
     */
    private View contentView;
    private View menuView;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == contentView || child == menuView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The content's left edge stays in [-menuWidth, 0] and the menu's in [contentWidth
                // - menuWidth, contentWidth]. With a width of 1080 and a menu of 200, these are
                // -200..0 and 880..1080.
                if (child == contentView) {
                    return Math.max(-menuWidth(), Math.min(0, left));
                }
                int right = contentView.getWidth();
                return Math.max(right - menuWidth(), Math.min(right, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Moving the other child by the same dx keeps the two edge to edge.
                if (changedView == contentView) {
                    menuView.offsetLeftAndRight(dx);
                } else {
                    contentView.offsetLeftAndRight(dx);
                }
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The row opens past half the menu width: with a 200 menu, a release at left -120
                // opens it and -80 closes it.
                if (contentView.getLeft() < -menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    private int menuWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Layout follows the open flag, so a relayout keeps an open row open instead of snapping
        // it back.
        int offset = open ? -menuWidth() : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        int menuLeft = offset + contentView.getMeasuredWidth();
        menuView.layout(menuLeft, 0, menuLeft + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || menuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning true takes this gesture from the children, so the tap that closes another row
        // does not reach this row's buttons.
        if (SwipeLayoutManager.getInstance().isOtherOpen(this)) {
            SwipeLayoutManager.getInstance().closeOpenInstance();
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || menuView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Once the content has moved, the parent is asked not to intercept, so it cannot take over
        // the rest of the swipe.
        if (Math.abs(contentView.getLeft()) > 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void open() {
        open = true;
        SwipeLayoutManager.getInstance().setOpenInstance(this);
        if (dragHelper.smoothSlideViewTo(contentView, -menuWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        open = false;
        SwipeLayoutManager.getInstance().clearOpenInstance(this);
        // smoothSlideViewTo returns false when the content is already at 0, and the layout is then
        // requested so onLayout reapplies the closed position.
        if (contentView != null && dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }
}

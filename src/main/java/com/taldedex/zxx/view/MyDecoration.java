/*
 * RecyclerView item decoration that reserves space after each item and paints a divider in it:
 * below items for a vertical layout, to the right for a horizontal one. getItemOffsets and onDraw
 * use the same size, so the line fills exactly the reserved gap.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.utils.DensityUtils;

/**
 * 列表分隔线。VERTICAL（1）列表在每项下方画线，HORIZONTAL（0）列表在每项右侧画线。
 * 分隔线取自 drawable（其固有尺寸为线宽），或为给定 dp 宽的纯色。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int size;

    public MyDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // The drawable's intrinsic height for vertical or width for horizontal gives the
        // thickness; a drawable with no intrinsic size reports a non-positive value, so 1 pixel is
        // used.
        int intrinsic = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        this.size = intrinsic > 0 ? intrinsic : 1;
    }

    public MyDecoration(Context context, int orientation, int sizeDp, int colorId) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(ContextCompat.getColor(context, colorId));
        this.size = DensityUtils.dip2px(context, sizeDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The margin is added so the line starts beyond the child's margin, where the
            // decoration gap lies.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}

/*
 * Adds gaps between grid cells in a RecyclerView and paints them in one color. getItemOffsets
 * works out each child's gap from its adapter position and the span count. onDraw calls
 * getItemOffsets again for every visible child, so the painted strip always matches the space that
 * was reserved. In vertical mode only items past the first row get a top gap; in any other mode,
 * items whose position is not a multiple of the span count get a left gap.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.utils.DensityUtils;

/**
 * 网格间隔：VERTICAL 在行之间（除第一行）留空，HORIZONTAL 在列之间（除第一列）留空，空隙填色
 */
public class MyDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Compared only against GridLayoutManager.VERTICAL; any other value takes the left-gap branch.
     */
    private final int orientation;
    /**
     * Gap thickness in pixels, converted once from the dp value given to the constructor.
     */
    private final int size;
    private final Paint paint = new Paint();

    public MyDecoration2(Context context, int orientation, int sizeDp, int colorId) {
        this.orientation = orientation;
        this.size = DensityUtils.dip2px(context, sizeDp);
        paint.setColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * A layout manager that is not a grid counts as one span, so in vertical mode every item
     * except position 0 gets a top gap.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        // A view with no adapter position keeps whatever outRect already holds, which is all zeros
        // for the fresh Rect that onDraw passes.
        if (position < 0) {
            return;
        }
        if (orientation == GridLayoutManager.VERTICAL) {
            // Example: with 3 spans, positions 0–2 form the first row and get 0; positions 3 and
            // up get size.
            outRect.top = position >= spans ? size : 0;
        } else {
            // Example: with 3 spans, positions 0, 3 and 6 get 0 and the rest get size; with 1 span
            // every item gets 0.
            outRect.left = position % spans != 0 ? size : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A new Rect for each child stops the previous child's offsets from carrying over when
            // getItemOffsets returns early.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.top > 0) {
                // Fills the strip directly above the child, exactly as tall as its reserved top
                // gap.
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
            }
            if (offsets.left > 0) {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
        }
    }
}

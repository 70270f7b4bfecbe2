/*
 * Puts all of its adapter's items in one horizontal row and scrolls that row by drag. Each layout
 * pass removes every child and asks the adapter for a fresh view per position, with no recycling.
 * It gives each view its natural width and the full height, places it right after the previous
 * one, and records the total width. Touch handling takes over a sideways drag and turns it into a
 * scrollTo clamped to that width. A tap falls through to the child's own click listener, which
 * reports the item click.
 */
package com.taldedex.zxx.yjx.live.msgview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A row of its adapter's items, left to right, that scrolls sideways; a tapped item goes to the item click listener. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int contentWidth;
    private float lastX;
    private float downX;
    private final int touchSlop;
    /**
     * Any change in the adapter's data triggers a relayout, and the relayout rebuilds the whole
     * row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter first, so its changes no longer relayout this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are rebuilt from scratch on every pass, which is why the convertView passed
        // below is always null.
        removeAllViewsInLayout();
        int x = 0;
        int height = bottom - top;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            // An unspecified width lets each item take its own width; the height is forced to the
            // row's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
        }
        contentWidth = x;
        // Clamps the scroll to [0, contentWidth - width]. With 900 px of content in a 600 px view,
        // the scroll can run from 0 to 300. Content narrower than the view makes the upper bound
        // negative, and max then pins the scroll at 0.
        scrollTo(Math.max(0, Math.min(getScrollX(), contentWidth - getWidth())), 0);
    }

    /** A sideways drag past the touch slop scrolls the row instead of tapping an item. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // downX anchors the slop test, and lastX is the starting point for onTouchEvent's
            // scroll deltas.
            downX = lastX = event.getX();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left gives a positive delta and scrolls the content left. For
            // example, lastX 200 and x 170 add 30 px.
            int x = getScrollX() + (int) (lastX - event.getX());
            scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
        }
        lastX = event.getX();
        return true;
    }
}

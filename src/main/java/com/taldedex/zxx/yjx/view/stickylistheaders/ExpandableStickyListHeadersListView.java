/*
 * Shows a grouped adapter in a plain ListView by wrapping each row in a vertical layout, with the
 * adapter's header view above its item view. The header is hidden unless the row starts a group,
 * so there is one list row per adapter position. Change events from the wrapped adapter are
 * forwarded so the list refreshes.
 */
package com.taldedex.zxx.yjx.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组列表：每组第一条的上方显示组头，条目位置与适配器中的位置一致（setSelection、滚动回调都用它）
 */
public class ExpandableStickyListHeadersListView extends ListView {

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads are chosen by static type. A grouped adapter passed through a ListAdapter-typed
     * reference therefore reaches the inherited setAdapter and is not wrapped.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        super.setAdapter(new SectionAdapter(adapter));
    }

    private static class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Without this forwarding, the list would hear only the wrapper and miss change
            // notices from the caller's adapter.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        /** 组内第一条 */
        boolean startsSection(int position) {
            // Compares each position only with the one before it. For example, header ids 1, 1, 2,
            // 1 start groups at positions 0, 2 and 3.
            return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout wrapper;
            View oldHeader = null;
            View oldItem = null;
            // Only a two-child LinearLayout counts as a recycled wrapper. Its old header and item
            // are handed back to the delegate for reuse.
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                wrapper = (LinearLayout) convertView;
                oldHeader = wrapper.getChildAt(0);
                oldItem = wrapper.getChildAt(1);
                // The children are detached first, because a view that still has a parent cannot
                // be added again.
                wrapper.removeAllViews();
            } else {
                wrapper = new LinearLayout(parent.getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
            }
            View header = delegate.getHeaderView(position, oldHeader, wrapper);
            // GONE rather than INVISIBLE, so a hidden header takes no height.
            header.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
            View item = delegate.getView(position, oldItem, wrapper);
            wrapper.addView(header);
            wrapper.addView(item);
            return wrapper;
        }
    }
}

/*
 * Binds a list of items to ListView rows. getView gets or creates an AdapterHolder for the row and
 * hands it, with the item, to the subclass's convert. The adapter also registers itself as the
 * view's scroll listener and passes a moving-or-idle flag to convert. When scrolling stops, it
 * rebinds the visible rows.
 */
package com.taldedex.zxx.yjx.widget.KJAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器：子类在 convert 中把一条数据填进行视图。
 * 列表快速滑动时 isScrolling 为 true，子类可据此跳过加载图片。
 */
public abstract class KJAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected final Context mCxt;
    private List<T> mDatas;
    private final int mItemLayoutId;
    private boolean isScrolling;

    @SuppressWarnings("unchecked")
    public KJAdapter(AbsListView view, Collection<T> datas, int itemLayoutId) {
        this.mCxt = view.getContext();
        // The caller's list is kept as is, so its later changes show after notifyDataSetChanged.
        this.mDatas = datas instanceof List ? (List<T>) datas : datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        this.mItemLayoutId = itemLayoutId;
        // Replaces any scroll listener already set on the view.
        view.setOnScrollListener(this);
    }

    /** Shows the given items instead (the list is kept as is, like the constructor's). */
    public void refresh(Collection<T> datas) {
        this.mDatas = datas instanceof List ? (List<T>) datas : datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), isScrolling, position);
        return holder.getConvertView();
    }

    /**
     * Override this to receive the position as well; by default the position is dropped.
     */
    public void convert(AdapterHolder holder, T item, boolean isScrolling, int position) {
        convert(holder, item, isScrolling);
    }

    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both the touch-scroll and fling states count as scrolling.
        isScrolling = scrollState != SCROLL_STATE_IDLE;
        if (!isScrolling) {
            // Rebinding here gives rows drawn during the scroll a new call with isScrolling false.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Adds two per-position calls to ListAdapter, which a grouping list uses to build and place header
 * rows.
 */
package com.taldedex.zxx.yjx.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 分组列表的适配器：相邻条目 getHeaderId 相同即同组，每组第一条上方显示 getHeaderView
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}

/*
 * Backs a ListView with a copied list of integers and shows each one as a single title row.
 * setDataList replaces the whole copy and refreshes the list. getView reuses a recycled row when
 * one is passed in and only rewrites its title.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of TypeOneDetailActivity's list: row i is the section of tab i ("概述" + i).
 */
public class TypeOneDetailAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The adapter's own copy: later changes to the list passed to setDataList do not reach the
     * rows.
     */
    private final List<Integer> mData = new ArrayList<>();

    public TypeOneDetailAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<Integer> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Integer getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not stay stable across setDataList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled; either way its title is rewritten, so
        // value 2 shows as "概述2".
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_type_one_detail_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_type_one_detail_title_tv)).setText("概述" + getItem(position));
        return convertView;
    }
}

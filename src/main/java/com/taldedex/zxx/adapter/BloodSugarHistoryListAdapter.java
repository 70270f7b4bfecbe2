/*
 * Binds BloodSugarHistoryItemBean items in a cn.lemon RecyclerAdapter, building each row as a
 * BloodSugarHistoryListHolder from the parent and context alone, the same pattern as the blood
 * pressure history adapter.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.BloodSugarHistoryListHolder;
import com.taldedex.zxx.entity.BloodSugarHistoryItemBean;

public class BloodSugarHistoryListAdapter extends RecyclerAdapter<BloodSugarHistoryItemBean> {
    private Context mContext;

    public BloodSugarHistoryListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<BloodSugarHistoryItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BloodSugarHistoryListHolder(parent, mContext);
    }

}

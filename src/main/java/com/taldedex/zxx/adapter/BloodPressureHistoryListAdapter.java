/*
 * Binds BloodPressureHistoryItemBean items in a cn.lemon RecyclerAdapter, creating a
 * BloodPressureHistoryListHolder for each row from the parent and context only, so unlike the
 * comment and channel adapters it gives the holder no reference back to itself.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.BloodPressureHistoryListHolder;
import com.taldedex.zxx.entity.BloodPressureHistoryItemBean;

public class BloodPressureHistoryListAdapter extends RecyclerAdapter<BloodPressureHistoryItemBean> {
    private Context mContext;

    public BloodPressureHistoryListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<BloodPressureHistoryItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BloodPressureHistoryListHolder(parent, mContext);
    }

}

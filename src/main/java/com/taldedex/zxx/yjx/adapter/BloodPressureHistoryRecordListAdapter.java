/*
 * Supplies blood-pressure history rows to the RecyclerAdapter base, which holds the items. Only
 * holder creation is defined here.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BloodPressureHistoryRecordListHolder;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;

/**
 * 血压记录
 */

public class BloodPressureHistoryRecordListAdapter extends RecyclerAdapter<BloodHistoryRecordItemBean> {
    private Context mContext;

    public BloodPressureHistoryRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<BloodHistoryRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the parent, the context and this adapter, so it can refer back to the
        // adapter that created it.
        return new BloodPressureHistoryRecordListHolder(parent, mContext,this);
    }
}

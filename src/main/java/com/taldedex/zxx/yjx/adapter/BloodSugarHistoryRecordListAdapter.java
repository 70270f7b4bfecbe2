/*
 * Supplies blood-sugar history rows to the RecyclerAdapter base, which holds the items. Only
 * holder creation is defined here.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BloodSugarHistoryRecordListHolder;
import com.taldedex.zxx.yjx.entity.BloodSugarHistoryRecordItemBean;

/**
 * 血糖记录
 */

public class BloodSugarHistoryRecordListAdapter  extends RecyclerAdapter<BloodSugarHistoryRecordItemBean> {
    private Context mContext;

    public BloodSugarHistoryRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<BloodSugarHistoryRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the parent, the context and this adapter, so it can refer back to the
        // adapter that created it.
        return new BloodSugarHistoryRecordListHolder(parent, mContext,this);
    }
}

/*
 * Adapter for a list of blood-pressure history records built on the lemon RecyclerAdapter. It only
 * creates view holders; the list data itself is held by the base class.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BloodHistoryRecordListHolder;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;

/**
 * 血压记录列表（基础体征信息）: every row comes from BloodHistoryRecordListHolder, which is handed
 * this adapter to remove a deleted record.
 */
public class BloodHistoryRecordListAdapter extends RecyclerAdapter<BloodHistoryRecordItemBean> {
    /**
     * Kept for the holders, which receive it along with the adapter itself.
     */
    private Context mContext;

    public BloodHistoryRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<BloodHistoryRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Passing this adapter lets the holder remove its own record from the list.
        return new BloodHistoryRecordListHolder(parent, mContext, this);
    }
}

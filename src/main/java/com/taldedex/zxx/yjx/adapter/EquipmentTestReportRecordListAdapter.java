/*
 * Lists equipment test report records. The RecyclerAdapter base class holds the data and
 * positions, and each row is built as an EquipmentTestReportRecordListHolder given the parent and
 * the context kept at construction.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.EquipmentTestReportRecordListHolder;
import com.taldedex.zxx.yjx.entity.EquipmentTestReportRecordBean;

public class EquipmentTestReportRecordListAdapter extends RecyclerAdapter<EquipmentTestReportRecordBean> {
    private Context mContext;
    public EquipmentTestReportRecordListAdapter(Context mContext) {
        super(mContext);
        this.mContext=mContext;
    }

    @Override
    public BaseViewHolder<EquipmentTestReportRecordBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new EquipmentTestReportRecordListHolder(parent, mContext);
    }
}

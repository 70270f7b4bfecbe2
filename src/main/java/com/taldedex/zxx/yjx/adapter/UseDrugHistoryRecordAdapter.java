/*
 * Lists UseDrugRecordBean items, building every row with UseDrugHistoryRecordHolder. Each holder
 * gets the construction context, this adapter and the type string.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.UseDrugHistoryRecordHolder;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;

public class UseDrugHistoryRecordAdapter extends RecyclerAdapter<UseDrugRecordBean> {
    private Context mContext;
    private String mType;

    public UseDrugHistoryRecordAdapter(Context context, String type) {
        super(context);
        mContext=context;
        mType=type;
    }

    /**
     * viewType is ignored, so all rows share one holder class; mType is passed through to it
     * unchanged.
     */
    @Override
    public BaseViewHolder<UseDrugRecordBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UseDrugHistoryRecordHolder(parent,mContext,this,mType);
    }
}

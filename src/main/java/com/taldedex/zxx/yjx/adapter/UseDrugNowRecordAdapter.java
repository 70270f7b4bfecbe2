/*
 * Lists UseDrugRecordBean items, building every row with UseDrugNowRecordHolder. Each holder gets
 * the construction context, this adapter and the type string.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.UseDrugNowRecordHolder;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;

public class UseDrugNowRecordAdapter extends RecyclerAdapter<UseDrugRecordBean> {
    private Context mContext;
    private String mType;

    public UseDrugNowRecordAdapter(Context context, String type) {
        super(context);
        mContext=context;
        mType=type;
    }

    /**
     * viewType is ignored, so every row uses the same holder; mType reaches the holder unchanged.
     */
    @Override
    public BaseViewHolder<UseDrugRecordBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UseDrugNowRecordHolder(parent,mContext,this,mType);
    }
}

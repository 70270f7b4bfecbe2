/*
 * Gives the paged consult list its rows: every view type gets a ChannelDynamicHolder, which is
 * built with the context and with this adapter.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.ChannelDynamicHolder;
import com.taldedex.zxx.entity.ChannelDynamicConsultBean;

/**
 * 频道动态列表的适配器: one ChannelDynamicHolder row per consult entry.
 */
public class ChannelDynamicAdapter extends RecyclerAdapter<ChannelDynamicConsultBean> {
    /**
     * Kept separately so each new holder gets the same context the adapter was created with.
     */
    private Context mContext;

    public ChannelDynamicAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ChannelDynamicConsultBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ChannelDynamicHolder(parent, mContext, this);
    }
}

/*
 * Binds ChannelDynamicItemBean items in a cn.lemon RecyclerAdapter; every row is an
 * AllChannelHolder that receives the parent, the context and this adapter, so the holder can reach
 * the adapter that owns it.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.AllChannelHolder;
import com.taldedex.zxx.entity.ChannelDynamicItemBean;

/**
 * 全部频道列表的适配器
 */
public class AllChannelListAdapter extends RecyclerAdapter<ChannelDynamicItemBean> {
    private Context mContext;

    public AllChannelListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ChannelDynamicItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AllChannelHolder(parent, mContext, this);
    }

}

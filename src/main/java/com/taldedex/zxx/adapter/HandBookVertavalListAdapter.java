/*
 * Recycler adapter for MsgItemBean rows shown as HandBookVerticalListHolder instances. The
 * constructor's context is stored and handed to each holder it creates.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HandBookVerticalListHolder;
import com.taldedex.zxx.entity.MsgItemBean;

public class HandBookVertavalListAdapter extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;

    public HandBookVertavalListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument plays no part, so every row uses the same holder.
        return new HandBookVerticalListHolder(parent,mContext);
    }
}

/*
 * Shows IntegralBean rows in a RecyclerView through the RecyclerAdapter base class. The only
 * behaviour added here is creating each row's IntegralHolder from the parent and the stored
 * context.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.IntegralHolder;
import com.taldedex.zxx.entity.IntegralBean;

/**
 * 积分
 */
public class IntegralAdapter extends RecyclerAdapter<IntegralBean> {
    private Context mContext;

    public IntegralAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<IntegralBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new IntegralHolder(parent, mContext);
    }
}

/*
 * Shows MyCollectBean rows in a RecyclerView through the RecyclerAdapter base class. Each row's
 * MyCollectHolder receives the parent, the stored context and this adapter, giving the holder a
 * reference back to the adapter.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MyCollectHolder;
import com.taldedex.zxx.entity.MyCollectBean;

/**
 * 我的收藏
 */
public class MyCollectAdapter extends RecyclerAdapter<MyCollectBean> {
    private Context mContext;

    public MyCollectAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MyCollectBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyCollectHolder(parent, mContext,this);
    }
}

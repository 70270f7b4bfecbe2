/*
 * Recycler adapter whose items are plain Integer values. Each row is a MyGroupInfoHolder built
 * with the stored context.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MyGroupInfoHolder;

public class MyGroupInfoAdapter extends RecyclerAdapter<Integer> {

    private Context mContext;

    public MyGroupInfoAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<Integer> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every viewType yields the same holder, bound to an Integer item.
        return new MyGroupInfoHolder(parent,mContext);
    }
}

/*
 * Recycler adapter for ItemCollectionBean rows that creates a CircleShareCollectHolder for every
 * view type. It passes each holder the context and also this adapter itself.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.CircleShareCollectHolder;
import com.taldedex.zxx.entity.ItemCollectionBean;

public class CircleShareCollectAdapter extends RecyclerAdapter<ItemCollectionBean> {

    private Context mContext;

    public CircleShareCollectAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<ItemCollectionBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The same holder class serves every viewType; the adapter reference lets the holder reach
        // the adapter it belongs to.
        return new CircleShareCollectHolder(parent,mContext,this);
    }

}

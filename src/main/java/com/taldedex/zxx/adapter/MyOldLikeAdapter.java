/*
 * Recycler adapter for ItemCollectionBean rows that builds each row as a MyOldLikeHolder. The
 * context captured in the constructor is reused for every holder.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MyOldLikeHolder;
import com.taldedex.zxx.entity.ItemCollectionBean;

public class MyOldLikeAdapter extends RecyclerAdapter<ItemCollectionBean> {

    private Context mContext;

    public MyOldLikeAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<ItemCollectionBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so a single holder class renders all collection rows.
        return new MyOldLikeHolder(parent,mContext);

    }

}

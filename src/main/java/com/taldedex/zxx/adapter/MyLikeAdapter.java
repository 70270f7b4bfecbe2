/*
 * Supplies the recycler list of the user's saved items. Every ItemCollectionBean row is bound by a
 * MyLikeHolder built from the parent and the context kept at construction; the view type is
 * ignored, so all rows use that holder.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MyLikeHolder;
import com.taldedex.zxx.entity.ItemCollectionBean;

/**
 * @Description: 我的收藏数据Adapter
 */
public class MyLikeAdapter extends RecyclerAdapter<ItemCollectionBean> {

private Context mContext;

public MyLikeAdapter(Context context) {
    super(context);
    mContext = context;
}

@Override
public BaseViewHolder<ItemCollectionBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
    return new MyLikeHolder(parent, mContext);
}
}

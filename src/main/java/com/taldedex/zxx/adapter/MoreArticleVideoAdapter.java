/*
 * Shows a list of Integer values in a RecyclerView through the RecyclerAdapter base class. Each
 * row's MoreArticleVIdeoHolder is created from the parent and the context stored at construction.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MoreArticleVIdeoHolder;

public class MoreArticleVideoAdapter extends RecyclerAdapter<Integer> {
    private Context mContext;

    public MoreArticleVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Integer> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MoreArticleVIdeoHolder(parent, mContext);
    }
}

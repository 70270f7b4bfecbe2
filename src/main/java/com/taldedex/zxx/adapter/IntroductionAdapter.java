/*
 * Shows a list of Integer values in a RecyclerView through RecyclerAdapter. Each row's
 * IntroductionHolder is created from the parent and the context kept at construction.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.IntroductionHolder;

public class IntroductionAdapter extends RecyclerAdapter<Integer> {
    private Context mContext;

    public IntroductionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Integer> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new IntroductionHolder(parent, mContext);
    }
}

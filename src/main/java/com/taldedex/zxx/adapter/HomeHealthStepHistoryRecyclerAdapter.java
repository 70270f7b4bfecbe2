/*
 * Shows HomeHealthStepHistoryBean rows in a RecyclerView through the RecyclerAdapter base class.
 * This subclass only builds each row's holder: a HomeHealthStepHistoryHodler given the parent and
 * the context stored at construction.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HomeHealthStepHistoryHodler;
import com.taldedex.zxx.entity.HomeHealthStepHistoryBean;

public class HomeHealthStepHistoryRecyclerAdapter extends RecyclerAdapter<HomeHealthStepHistoryBean> {
    private Context mContext;

    public HomeHealthStepHistoryRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HomeHealthStepHistoryBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HomeHealthStepHistoryHodler(parent, mContext);
    }
}

/*
 * Shows HomeHealthStepBean rows in a RecyclerView through the RecyclerAdapter base class. Each
 * row's holder is a HomeHealthStepHodler that receives the parent, the stored context and this
 * adapter itself, giving the holder a reference back to the adapter.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HomeHealthStepHodler;
import com.taldedex.zxx.entity.HomeHealthStepBean;

public class HomeHealthStepRecyclerAdapter extends RecyclerAdapter<HomeHealthStepBean> {
    private Context mContext;

    public HomeHealthStepRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HomeHealthStepBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HomeHealthStepHodler(parent, mContext, this);
    }
}

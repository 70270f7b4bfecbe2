/*
 * Feeds EvaluteListBean entries to a list built on cn.lemon.view's RecyclerAdapter; every row, for
 * any view type, is an EvaluateListHolder made from the parent view and the context kept here,
 * which the holder also receives.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.EvaluateListHolder;
import com.taldedex.zxx.entity.EvaluteListBean;

/**
 * 评估列表数据适配器
 */
public class EvaluateListAdapter extends RecyclerAdapter<EvaluteListBean> {

    private Context mContext;

    public EvaluateListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder<EvaluteListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateListHolder(parent,mContext);
    }

}

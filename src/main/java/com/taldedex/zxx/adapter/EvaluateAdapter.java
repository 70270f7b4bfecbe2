/*
 * Feeds QuestionItem entries to a list built on cn.lemon.view's RecyclerAdapter; every row, for
 * any view type, is an EvaluateHolder made from the parent view and the context kept here.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.EvaluateHolder;
import com.taldedex.zxx.entity.QuestionItem;

/**
 * 评估
 */
public class EvaluateAdapter extends RecyclerAdapter<QuestionItem> {

    private Context mContext;

    public EvaluateAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder<QuestionItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateHolder(parent,mContext);
    }

}

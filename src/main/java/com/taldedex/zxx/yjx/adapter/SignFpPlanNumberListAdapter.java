/*
 * Supplies SignFpPlanBean rows to the cn.lemon RecyclerAdapter base, which holds the data; every
 * row, whatever its view type, gets a new SignFpPlanNumberListHolder given the parent, the stored
 * context and this adapter itself.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SignFpPlanNumberListHolder;
import com.taldedex.zxx.yjx.entity.SignFpPlanBean;

/**
 * 签约随访计划--随访次数列表
 */
public class SignFpPlanNumberListAdapter extends RecyclerAdapter<SignFpPlanBean> {

    private Context mContext;

    public SignFpPlanNumberListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<SignFpPlanBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SignFpPlanNumberListHolder(parent,mContext,this);
    }
}

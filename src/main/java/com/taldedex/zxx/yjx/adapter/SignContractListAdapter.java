/*
 * Supplies SignContractBean rows to the cn.lemon RecyclerAdapter base, which holds the data; every
 * row, whatever its view type, is drawn by a new SignContractListHolder built from the parent and
 * the stored context.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SignContractListHolder;
import com.taldedex.zxx.yjx.entity.SignContractBean;

/**
 * 我的服务-签约列表
 */
public class SignContractListAdapter extends RecyclerAdapter<SignContractBean> {

    private Context mContext;

    public SignContractListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<SignContractBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SignContractListHolder(parent,mContext);
    }
}

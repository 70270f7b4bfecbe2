/*
 * Plugs HealthConsultHolder into the cn.lemon RecyclerAdapter for HealthConsultBean items. Every
 * view type gets the same holder, which receives the parent, the saved context and this adapter
 * itself.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthConsultHolder;
import com.taldedex.zxx.entity.HealthConsultBean;

public class HealthConsultAdapter extends RecyclerAdapter<HealthConsultBean> {

    private Context mContext;

    public HealthConsultAdapter(Context context) {
        super(context);
        mContext =  context;
    }

    @Override
    public BaseViewHolder<HealthConsultBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HealthConsultHolder(parent,mContext,this);
    }


}

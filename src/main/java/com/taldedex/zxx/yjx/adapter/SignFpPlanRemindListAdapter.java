/*
 * Supplies SignFpRemindBean rows to the cn.lemon RecyclerAdapter base, which holds the data; every
 * row, whatever its view type, gets a new SignFpPlanRemindListHolder given the parent, the stored
 * context and this adapter itself.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SignFpPlanRemindListHolder;
import com.taldedex.zxx.yjx.entity.SignFpRemindBean;

public class SignFpPlanRemindListAdapter extends RecyclerAdapter<SignFpRemindBean> {

    private Context mContext;

    public SignFpPlanRemindListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<SignFpRemindBean> onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
        return new SignFpPlanRemindListHolder(viewGroup,mContext,this);
    }

}

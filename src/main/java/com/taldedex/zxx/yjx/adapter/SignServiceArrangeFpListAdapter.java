/*
 * Recycler list adapter whose rows are all built by SignServiceArrangeFpListHolder, one holder per
 * row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SignServiceArrangeFpListHolder;
import com.taldedex.zxx.yjx.entity.SignFollowUpDistributionBean;

/**
 * 签约服务--随访安排列表: one row per follow-up category, from SignServiceArrangeFpListHolder.
 */
public class SignServiceArrangeFpListAdapter extends RecyclerAdapter<SignFollowUpDistributionBean> {

    private Context mContext;

    public SignServiceArrangeFpListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<SignFollowUpDistributionBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The holder gets this adapter as well as the context, so a row can reach the adapter that
        // owns it. Every view type gets the same holder.
        return new SignServiceArrangeFpListHolder(parent, mContext, this);
    }
}

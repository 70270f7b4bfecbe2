/*
 * Adapts MobileClinicHistoryBean items through the cn.lemon RecyclerAdapter base. It creates a
 * MoblieClinicHistoryHolder for each row from the context plus a status and a pay status fixed at
 * construction. Unlike the sibling adapters, it does not pass itself to the holder.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.MoblieClinicHistoryHolder;
import com.taldedex.zxx.yjx.entity.MobileClinicHistoryBean;

public class MobileClinicHistoryAdapter extends RecyclerAdapter<MobileClinicHistoryBean> {
    private Context mContext;
    private String mStatus;
    private String mPayStatus;

    /**
     * With this constructor mStatus and mPayStatus stay null, so every holder receives null for
     * both.
     */
    public MobileClinicHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MobileClinicHistoryBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MoblieClinicHistoryHolder(parent, mContext,mStatus,mPayStatus);
    }


    public MobileClinicHistoryAdapter(Context context,String status,String payStatus) {
        super(context);
        mContext = context;
        mStatus = status;
        mPayStatus = payStatus;
    }

}

/*
 * Lists UseDrugRecordMedicineNameBean items, building every row with UseDrugRecommendMoreHolder.
 * Each holder gets the construction context and this adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.UseDrugRecommendMoreHolder;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

public class UseDrugRecommendMoreListAdapter extends RecyclerAdapter<UseDrugRecordMedicineNameBean> {

    private Context mContext;

    public UseDrugRecommendMoreListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * viewType is ignored, so one holder class serves every row, and each holder receives a
     * reference to this adapter.
     */
    @Override
    public BaseViewHolder<UseDrugRecordMedicineNameBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UseDrugRecommendMoreHolder(parent,mContext,this);
    }
}

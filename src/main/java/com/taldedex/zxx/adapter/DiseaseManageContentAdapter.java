/*
 * Feeds health consult beans to a recycler list, building a DiseaseMangeContentHolder for every
 * row. The code given to the constructor is passed unchanged to each holder.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.DiseaseMangeContentHolder;
import com.taldedex.zxx.entity.HealthConsultBean;

public class DiseaseManageContentAdapter extends RecyclerAdapter<HealthConsultBean> {
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; every holder gets this same value.
     */
    private String mCode;

    public DiseaseManageContentAdapter(Context context, String code) {
        super(context);
        this.mContext = context;
        this.mCode = code;
    }

    @Override
    public BaseViewHolder<HealthConsultBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DiseaseMangeContentHolder(parent, mContext, mCode);
    }
}

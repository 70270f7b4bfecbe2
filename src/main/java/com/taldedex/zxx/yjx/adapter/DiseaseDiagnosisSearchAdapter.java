/*
 * Supplies a cn.lemon RecyclerAdapter of disease diagnosis search results, creating a
 * DiseaseDiagnosisSearchHolder with the parent and the stored context for every view type. Binding
 * is left to that holder and the base adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.DiseaseDiagnosisSearchHolder;
import com.taldedex.zxx.yjx.entity.DiseaseDiagnosisSearchBean;

public class DiseaseDiagnosisSearchAdapter extends RecyclerAdapter<DiseaseDiagnosisSearchBean> {

    private Context mContext;

    public DiseaseDiagnosisSearchAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<DiseaseDiagnosisSearchBean> onCreateBaseViewHolder(ViewGroup parent,
                                                                     int viewType) {
        return new DiseaseDiagnosisSearchHolder(parent,mContext);
    }
}

/*
 * Supplies check and assay history rows to the RecyclerAdapter base, which holds the items. Only
 * holder creation is defined here.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.CheckAssayHistoryHolder;
import com.taldedex.zxx.yjx.entity.CheckAssayBean;

public class CheckAssayHistoryAdapter extends RecyclerAdapter<CheckAssayBean> {
    private Context mContext;

    public CheckAssayHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<CheckAssayBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Unlike the record-list holders, this holder gets only the parent and context, with no
        // adapter reference.
        return new CheckAssayHistoryHolder(parent, mContext);
    }
}

/*
 * Supplies rows for a list of AssayListItemBean using the RecyclerAdapter base class. The only
 * thing it adds is creating a HistoryAssayMergeListHolder, with the parent and context, for each
 * row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.HistoryAssayMergeListHolder;
import com.taldedex.zxx.yjx.entity.AssayListItemBean;

public class HistoryAssayMergeListAdapter extends RecyclerAdapter<AssayListItemBean> {

    private Context mContext;

    public HistoryAssayMergeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<AssayListItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HistoryAssayMergeListHolder(parent,mContext);
    }
}

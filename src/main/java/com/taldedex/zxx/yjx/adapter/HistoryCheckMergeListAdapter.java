/*
 * Supplies rows for a list of CheckListItemBean using the RecyclerAdapter base class. The only
 * thing it adds is creating a HistoryCheckMergeListHolder, with the parent and context, for each
 * row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.HistoryCheckMergeListHolder;
import com.taldedex.zxx.yjx.entity.CheckListItemBean;

public class HistoryCheckMergeListAdapter extends RecyclerAdapter<CheckListItemBean> {

    private Context mContext;

    public HistoryCheckMergeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<CheckListItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HistoryCheckMergeListHolder(parent,mContext);
    }
}

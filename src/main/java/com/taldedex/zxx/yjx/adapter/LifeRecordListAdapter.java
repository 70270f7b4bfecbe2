/*
 * Adapts LifeRecordItemBean items to a RecyclerView through the cn.lemon RecyclerAdapter base,
 * which holds the data. Every row, whatever its view type, gets a new LifeRecordListHolder built
 * from the parent, the stored context and this adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.LifeRecordListHolder;
import com.taldedex.zxx.yjx.entity.LifeRecordItemBean;

public class LifeRecordListAdapter extends RecyclerAdapter<LifeRecordItemBean> {
    private Context mContext;

    public LifeRecordListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LifeRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LifeRecordListHolder(parent, mContext, this);
    }
}

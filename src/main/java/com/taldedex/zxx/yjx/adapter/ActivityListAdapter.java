/*
 * Supplies ActivityListHolder rows for a RecyclerAdapter of ActivityRecordItemBean items. The base
 * class holds the data; this class only decides how each row holder is built.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.ActivityListHolder;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;

public class ActivityListAdapter extends RecyclerAdapter<ActivityRecordItemBean> {

    private Context mContext;

    public ActivityListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ActivityRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which receives the context and this adapter.
        return new ActivityListHolder(parent, mContext, this);
    }

}

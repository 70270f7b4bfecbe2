/*
 * Adapts LiveBBSItemBean items to a RecyclerView through the cn.lemon RecyclerAdapter base. Each
 * row, whatever its view type, gets a new LiveBBSListHolder built from the parent, the stored
 * context and this adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.LiveBBSListHolder;
import com.taldedex.zxx.yjx.entity.LiveBBSItemBean;

public class LiveBBSListAdapter extends RecyclerAdapter<LiveBBSItemBean> {
    private Context mContext;

    public LiveBBSListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveBBSItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveBBSListHolder(parent, mContext, this);
    }
}

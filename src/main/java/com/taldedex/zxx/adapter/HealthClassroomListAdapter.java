/*
 * Plugs HealthClassroomListHolder into the cn.lemon RecyclerAdapter for HealthClassroomBean items.
 * It creates the same holder for every view type, passing it the parent and the context saved at
 * construction.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthClassroomListHolder;
import com.taldedex.zxx.entity.HealthClassroomBean;

public class HealthClassroomListAdapter extends RecyclerAdapter<HealthClassroomBean> {

    private Context mContext;

    public HealthClassroomListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HealthClassroomBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HealthClassroomListHolder(parent,mContext);
    }
}

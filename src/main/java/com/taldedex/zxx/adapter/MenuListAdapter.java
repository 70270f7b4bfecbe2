/*
 * Recycler adapter for MsgItemBean rows that creates a MenuListHolder for every view type. The
 * holders get the context kept from the constructor.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MenuListHolder;
import com.taldedex.zxx.entity.MsgItemBean;

public class MenuListAdapter extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;

    public MenuListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One holder class serves every row, since viewType is not consulted.
        return new MenuListHolder(parent,mContext);
    }
}

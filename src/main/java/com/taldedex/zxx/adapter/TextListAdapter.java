/*
 * Recycler adapter for MsgItemBean rows. Every row is a TextListHolder from this same package,
 * built with the context given at construction.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.entity.MsgItemBean;

public class TextListAdapter extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;

    public TextListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so all rows use TextListHolder.
        return new TextListHolder(parent,mContext);
    }
}

/*
 * Recycler adapter for MsgItemBean rows that builds every row as a CollegeMsgListHolder. The
 * context given at construction is kept for those holders.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.CollegeMsgListHolder;
import com.taldedex.zxx.entity.MsgItemBean;

public class CollegeMsgListAdapter extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;

    public CollegeMsgListAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the same context that was passed to the constructor.
        return new CollegeMsgListHolder(parent,mContext);
    }

}

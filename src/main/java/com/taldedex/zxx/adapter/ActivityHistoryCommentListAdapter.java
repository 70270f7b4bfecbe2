/*
 * Binds CommentBean items in a cn.lemon RecyclerAdapter; each row is a HistoryCommentListHolder
 * built from the parent, the context and this adapter, so the holder can reach the adapter that
 * owns it.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HistoryCommentListHolder;
import com.taldedex.zxx.entity.CommentBean;

public class ActivityHistoryCommentListAdapter extends RecyclerAdapter<CommentBean> {
    private Context mContext;

    public ActivityHistoryCommentListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<CommentBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HistoryCommentListHolder(parent, mContext, this);
    }

}

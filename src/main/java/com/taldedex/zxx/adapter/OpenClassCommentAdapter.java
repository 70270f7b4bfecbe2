/*
 * Supplies the recycler list of course comments, creating an OpenClassCommentHolder from the
 * parent and the stored context for every row. The view type is not checked, so all comments use
 * one kind of holder.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.OpenClassCommentHolder;
import com.taldedex.zxx.entity.CommentBean;

/**
 * @Description: 课程评论数据Adapter
 */
public class OpenClassCommentAdapter extends RecyclerAdapter<CommentBean> {

    private Context mContext;

    public OpenClassCommentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<CommentBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new OpenClassCommentHolder(parent, mContext);
    }
}

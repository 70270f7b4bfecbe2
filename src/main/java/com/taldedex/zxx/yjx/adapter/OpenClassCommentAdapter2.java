/*
 * Adapts CommentBean2 items to a RecyclerView through the cn.lemon RecyclerAdapter base. The view
 * type is ignored, and each row gets a new OpenClassCommentHolder2 built from the parent, the
 * stored context and this adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.OpenClassCommentHolder2;
import com.taldedex.zxx.yjx.entity.CommentBean2;

/********
 * 点评2——适配
 */
public class OpenClassCommentAdapter2 extends RecyclerAdapter<CommentBean2> {
    private Context mContext;

    public OpenClassCommentAdapter2(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<CommentBean2> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new OpenClassCommentHolder2(parent, mContext, this);
    }
}

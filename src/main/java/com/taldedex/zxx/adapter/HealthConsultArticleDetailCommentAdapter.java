/*
 * Supplies HealthConsultArticleDetailCommentHolder as the single holder for CommentBean items in
 * the cn.lemon RecyclerAdapter. It ignores the view type and passes the parent view and the
 * context stored when the adapter was built.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthConsultArticleDetailCommentHolder;
import com.taldedex.zxx.entity.CommentBean;

public class HealthConsultArticleDetailCommentAdapter extends RecyclerAdapter<CommentBean> {

   private Context mContext;
    public HealthConsultArticleDetailCommentAdapter(Context context) {
        super(context);
        mContext = context ;
    }

    @Override
    public BaseViewHolder<CommentBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HealthConsultArticleDetailCommentHolder(parent,mContext);
    }


}

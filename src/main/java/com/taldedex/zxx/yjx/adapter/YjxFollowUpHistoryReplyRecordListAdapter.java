/*
 * Lists FollowUpHistoryRecordBean items, building every row with
 * YjxFollowUpHistoryReplyRecordListHolder and the context given at construction.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.YjxFollowUpHistoryReplyRecordListHolder;
import com.taldedex.zxx.yjx.entity.FollowUpHistoryRecordBean;

public class YjxFollowUpHistoryReplyRecordListAdapter extends RecyclerAdapter<FollowUpHistoryRecordBean> {

    private Context mContext;

    public YjxFollowUpHistoryReplyRecordListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * viewType is ignored, so every row uses the same holder. It receives the parent and the
     * stored context, with no adapter reference.
     */
    @Override
    public BaseViewHolder<FollowUpHistoryRecordBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new YjxFollowUpHistoryReplyRecordListHolder(parent, mContext);
    }
}

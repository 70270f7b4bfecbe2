/*
 * Recycler adapter for MsgItemBean rows that creates a VideoListHolder2 for every row. It hands
 * each holder the context captured in the constructor.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.VideoListHolder2;
import com.taldedex.zxx.entity.MsgItemBean;

public class VideoListAdapter2 extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;

    public VideoListAdapter2(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted, so all rows share this holder class.
        return new VideoListHolder2(parent,mContext);
    }
}

/*
 * Supplies a RecyclerAdapter over Integer items whose rows are all VideoListHolder instances, each
 * built from the parent view and the context kept at construction, whatever the view type.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.VideoListHolder;

public class VideoListAdapter extends RecyclerAdapter<Integer> {

    private Context mContext;

    public VideoListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<Integer> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new VideoListHolder(parent, mContext);
    }
}

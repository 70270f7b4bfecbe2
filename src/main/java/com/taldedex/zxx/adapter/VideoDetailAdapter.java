/*
 * Supplies the recycler list of videos related to the current video page. Every
 * VideoDetailRelevantListBean row gets a VideoDetailHolder built from the parent and the context
 * kept at construction, whatever its view type.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.VideoDetailHolder;
import com.taldedex.zxx.entity.VideoDetailRelevantListBean;

/**
 * @Description: 视频页相关视频列表数据 Adapter
 */
public class VideoDetailAdapter extends RecyclerAdapter<VideoDetailRelevantListBean> {

    private Context mContext;

    public VideoDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }



    @Override
    public BaseViewHolder<VideoDetailRelevantListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new VideoDetailHolder(parent, mContext);
    }
}

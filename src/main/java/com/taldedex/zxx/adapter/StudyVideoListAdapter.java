/*
 * Supplies the recycler list of the user's study videos, creating a StudyVideoListHolder from the
 * parent and the stored context for each StudyVideoBean row. The view type is ignored.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.StudyVideoListHolder;
import com.taldedex.zxx.entity.StudyVideoBean;

/**
 * @Description: 我的学习视频Adapter
 */
public class StudyVideoListAdapter extends RecyclerAdapter<StudyVideoBean> {

    private Context mContext;

    public StudyVideoListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<StudyVideoBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new StudyVideoListHolder(parent, mContext);
    }
}

/*
 * Shows a list of Integer values in a RecyclerView through the RecyclerAdapter base class. Each
 * row's MoreSportSkillHolder is built from the parent and the context kept by the constructor.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.MoreSportSkillHolder;

/**
 * 更多运动技能
 */
public class MoreSportSkillAdapter extends RecyclerAdapter<Integer> {
    private Context mContext;

    public MoreSportSkillAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Integer> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MoreSportSkillHolder(parent, mContext);
    }
}

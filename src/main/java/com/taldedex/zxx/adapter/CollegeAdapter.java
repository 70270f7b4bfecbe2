/*
 * Recycler adapter for CollegeIndexBean rows. It ignores the view type and builds every row as a
 * CollegeHolder with the stored context.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.CollegeHolder;
import com.taldedex.zxx.entity.CollegeIndexBean;

public class CollegeAdapter extends RecyclerAdapter<CollegeIndexBean> {

    private Context mContext;

    public CollegeAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<CollegeIndexBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so all rows share one holder class.
        return new CollegeHolder(parent,mContext);
    }

}

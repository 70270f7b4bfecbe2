/*
 * Supplies rows for a list of BespeakPatientBean entries by creating a BespeakHolder with the
 * parent and context for every row, whatever the view type, so all binding happens in that holder.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BespeakHolder;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;

public class BespeakAdapter extends RecyclerAdapter<BespeakPatientBean> {
    private Context mContext;

    public BespeakAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<BespeakPatientBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BespeakHolder(parent, mContext);
    }
}

/*
 * Feeds conference list beans to a recycler list, building one ConferenceServiceHolder per row
 * with the stored context. The view type is ignored, so every row uses the same holder.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.ConferenceServiceHolder;
import com.taldedex.zxx.entity.ConferenceListBean;

public class ConferenceServiceAdapter extends RecyclerAdapter<ConferenceListBean> {

    private Context mContext;

    public ConferenceServiceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ConferenceListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ConferenceServiceHolder(parent, mContext);
    }
}

/*
 * Recycler adapter for HealthServerceStationListItemBean rows. Every row is a
 * HealthServicesStationHolder built with the context captured at construction, whatever its view
 * type.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthServicesStationHolder;
import com.taldedex.zxx.entity.HealthServerceStationListItemBean;

public class HealthServicesStationAdapter extends RecyclerAdapter<HealthServerceStationListItemBean> {

    private Context mContext;

    public HealthServicesStationAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<HealthServerceStationListItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so each row is created the same way and differs only
        // in the data it is bound to.
        return new HealthServicesStationHolder(parent,mContext);
    }

}

/*
 * Builds AppointmentDayRecordListHolder rows for a RecyclerAdapter of BespeakPatientBean items.
 * Data storage comes from the base class and per-row binding from the holder.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.AppointmentDayRecordListHolder;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;

public class AppointmentDayRecordListAdapter extends RecyclerAdapter<BespeakPatientBean> {

    private Context mContext;

    public AppointmentDayRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<BespeakPatientBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One holder kind serves every view type, and it gets the context and this adapter.
        return new AppointmentDayRecordListHolder(parent, mContext, this);
    }

}

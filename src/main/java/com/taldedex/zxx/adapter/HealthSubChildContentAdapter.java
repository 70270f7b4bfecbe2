/*
 * Feeds HealthSubscribeItemBean items to a RecyclerView through the RecyclerAdapter base class,
 * which keeps the data. This subclass only creates each row's holder, a generic BaseViewHolder
 * built from the parent view group.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.entity.HealthSubscribeItemBean;

public class HealthSubChildContentAdapter extends RecyclerAdapter<HealthSubscribeItemBean> {
    private Context mContext;
    private String mCode;

    public HealthSubChildContentAdapter(Context context,String code) {
        super(context);
        mContext = context;
        mCode = code;
    }

    @Override
    public BaseViewHolder<HealthSubscribeItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HealthSubscribeItemBean>(parent);
    }
}

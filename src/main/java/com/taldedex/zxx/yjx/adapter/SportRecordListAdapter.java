/*
 * Supplies SportRecordItemBean rows to the cn.lemon RecyclerAdapter base, which holds the data;
 * every row, whatever its view type, gets a new SportRecordListHolder given the parent, the stored
 * context and this adapter itself.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SportRecordListHolder;
import com.taldedex.zxx.yjx.entity.SportRecordItemBean;

public class SportRecordListAdapter extends RecyclerAdapter<SportRecordItemBean> {

    private Context mContext;

    public SportRecordListAdapter(Context context){
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder<SportRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SportRecordListHolder(parent,mContext,this);
    }

}

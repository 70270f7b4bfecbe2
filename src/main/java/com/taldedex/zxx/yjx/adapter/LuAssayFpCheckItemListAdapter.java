/*
 * Adapts AssayItemBean items to a RecyclerView through the cn.lemon RecyclerAdapter base, which
 * keeps the data. The view type is ignored, so every row gets a new LuAssayFpCheckItemHolderNew
 * built from the parent, the stored context and this adapter.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.LuAssayFpCheckItemHolderNew;
import com.taldedex.zxx.yjx.entity.AssayItemBean;

/*****
 * 尿液外检适配器
 */
public class LuAssayFpCheckItemListAdapter extends RecyclerAdapter<AssayItemBean> {
    private Context mContext;

    public LuAssayFpCheckItemListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AssayItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LuAssayFpCheckItemHolderNew(parent, mContext, this);
    }
}

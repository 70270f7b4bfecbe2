/*
 * Recycler adapter for herbal-medicine history entries built on the cn.lemon RecyclerAdapter. It
 * supplies only the row holder.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.ChineseHerbalMedicineHistoryHolder;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineBean;

public class ChineseHerbalMedicineHistoryAdapter extends RecyclerAdapter<ChineseHerbalMedicineBean> {

    private Context mContext;

    public ChineseHerbalMedicineHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public BaseViewHolder<ChineseHerbalMedicineBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built from the parent and the stored context.
        return new ChineseHerbalMedicineHistoryHolder(parent, mContext);
    }

}

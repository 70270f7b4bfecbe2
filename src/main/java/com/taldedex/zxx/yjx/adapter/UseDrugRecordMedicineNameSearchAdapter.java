/*
 * Lists UseDrugRecordMedicineNameBean items, building every row with
 * UseDrugRecordMedicineNameSearchHolder and the context given at construction.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.UseDrugRecordMedicineNameSearchHolder;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

public class UseDrugRecordMedicineNameSearchAdapter extends RecyclerAdapter<UseDrugRecordMedicineNameBean> {

    private Context mContext;

    public UseDrugRecordMedicineNameSearchAdapter(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder. Unlike the recommend-more adapter,
     * no adapter reference is handed to the holder.
     */
    @Override
    public BaseViewHolder<UseDrugRecordMedicineNameBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UseDrugRecordMedicineNameSearchHolder(parent,mContext);
    }
}

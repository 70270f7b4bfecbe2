/*
 * Lists WesternMedicineBean items, building every row with WesternMedicineHistoryHolder and the
 * context given at construction.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.WesternMedicineHistoryHolder;
import com.taldedex.zxx.yjx.entity.WesternMedicineBean;

public class WesternMedicineHistoryAdapter extends RecyclerAdapter<WesternMedicineBean> {
    private Context mContext;

    public WesternMedicineHistoryAdapter(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * viewType is ignored, so all rows share one holder class. Only the parent and the stored
     * context are passed on.
     */
    @Override
    public BaseViewHolder<WesternMedicineBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WesternMedicineHistoryHolder(parent,mContext);
    }


}

/*
 * Supplies rows for a history-record list. The only work done here is creating a
 * BaseBodyItemHistoryRecordListHolder for each row and handing it the context, unit, item id and
 * this adapter, so display and behaviour are decided in the holder.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BaseBodyItemHistoryRecordListHolder;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;

/**
 *
 * @Description  任行指标下 历史记录列表
 */
public class BaseBodyItemHistoryRecordListAdapter extends RecyclerAdapter<BaseBodyItemHistoryRecordItemBean> {
    private Context mContext;
    private String mItemId;
    private String mUnit;

    public BaseBodyItemHistoryRecordListAdapter(Context context, String unit,String itemId) {
        super(context);
        mContext = context;
        mUnit = unit;
        mItemId = itemId;
    }

    /**
     * Every view type gets the same holder, and passing this lets the holder reach back to the
     * adapter.
     */
    @Override
    public BaseViewHolder<BaseBodyItemHistoryRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BaseBodyItemHistoryRecordListHolder(parent, mContext,mUnit,mItemId,this);
    }
}

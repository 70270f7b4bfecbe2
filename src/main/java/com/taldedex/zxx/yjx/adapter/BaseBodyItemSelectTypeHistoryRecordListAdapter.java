/*
 * Creates a BaseBodyItemSelectTypeHistoryRecordListHolder for every row of a history-record list,
 * giving it the context, the item id and this adapter. Unlike the unit-based adapter, no unit is
 * passed, so row content is decided by the holder alone.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.BaseBodyItemSelectTypeHistoryRecordListHolder;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;

/**
 *
 * @Description  任行指标下 历史记录列表
 */
public class BaseBodyItemSelectTypeHistoryRecordListAdapter extends RecyclerAdapter<BaseBodyItemHistoryRecordItemBean> {
    private Context mContext;
    private String mItemId;

    public BaseBodyItemSelectTypeHistoryRecordListAdapter(Context context, String itemId) {
        super(context);
        mContext = context;
        mItemId = itemId;
    }

    /**
     * viewType is ignored, so all rows use one holder type.
     */
    @Override
    public BaseViewHolder<BaseBodyItemHistoryRecordItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BaseBodyItemSelectTypeHistoryRecordListHolder(parent, mContext,mItemId,this);
    }
}

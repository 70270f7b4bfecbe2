/*
 * Feeds dialysis history summary beans to a recycler list, building a DialysisHistoryListHolder
 * with the stored context for every row, whatever the view type.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.DialysisHistoryListHolder;
import com.taldedex.zxx.yjx.entity.DialysisHistorySumItemBean;

public class DialysisHistoryListAdapter extends RecyclerAdapter<DialysisHistorySumItemBean> {
    private Context mContext;

    public DialysisHistoryListAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public BaseViewHolder<DialysisHistorySumItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DialysisHistoryListHolder(parent, mContext);
    }
}

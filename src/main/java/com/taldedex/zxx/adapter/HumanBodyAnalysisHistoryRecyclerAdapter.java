/*
 * Shows HumanBodyAnalysisResultsBean entries in a RecyclerView through the RecyclerAdapter base
 * class, which keeps the data. This subclass only supplies each row's holder: a
 * HumanBodyAnalyHistoryHodler built from the parent and the context passed to the constructor.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HumanBodyAnalyHistoryHodler;
import com.taldedex.zxx.entity.HumanBodyAnalysisResultsBean;

public class HumanBodyAnalysisHistoryRecyclerAdapter extends RecyclerAdapter<HumanBodyAnalysisResultsBean> {
    private Context mContext;

    public HumanBodyAnalysisHistoryRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HumanBodyAnalysisResultsBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HumanBodyAnalyHistoryHodler(parent, mContext);
    }
}

/*
 * Supplies EvaluationServiceBean rows to the cn.lemon RecyclerAdapter base, which holds the data;
 * every row, whatever its view type, is drawn by a new SignEvaluationListHolder built from the
 * parent and the stored context.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.yjx.adapter.holder.SignEvaluationListHolder;
import com.taldedex.zxx.yjx.entity.EvaluationServiceBean;

public class SignServiceEvaluationListAdapter extends RecyclerAdapter<EvaluationServiceBean> {

    private Context mContext;

    public SignServiceEvaluationListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<EvaluationServiceBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SignEvaluationListHolder(parent,mContext);
    }

}

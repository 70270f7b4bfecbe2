/*
 * Feeds food item beans to a recycler list, building a ChooseFoodHolder for every row whatever its
 * view type. Each holder gets the context and this adapter instance.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.ChooseFoodHolder;
import com.taldedex.zxx.entity.FoodItemBean;

public class ChooseFoodAdapter extends RecyclerAdapter<FoodItemBean> {

    private Context mContext;

    public ChooseFoodAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<FoodItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new ChooseFoodHolder(parent, mContext, this);
    }
}

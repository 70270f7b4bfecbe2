/*
 * Feeds FishBoneDiagramBean rows to the RecyclerAdapter base class. Each row is built as a
 * FishBoneDiagramHolder, which gets the parent, the context and the type string given to the
 * constructor.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.FishBoneDiagramHolder;
import com.taldedex.zxx.yjx.entity.FishBoneDiagramBean;

public class FishBoneDiagramAdapter extends RecyclerAdapter<FishBoneDiagramBean> {

    private Context mContext;
    private String mType;

    public FishBoneDiagramAdapter(Context mContext,String mType) {
        super(mContext);
        this.mContext=mContext;
        this.mType=mType;
    }

    @Override
    public BaseViewHolder<FishBoneDiagramBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, and each holder receives the same mType.
        return new FishBoneDiagramHolder(parent, mContext,mType);
    }


}

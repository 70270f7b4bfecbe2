package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthLibraryHolder;
import com.taldedex.zxx.entity.AllBeanTwoDataBean;

/**
 * Recycler adapter for library entries. The current search text is passed to every holder it
 * creates.
 */
public class HealthLibraryAdapter extends RecyclerAdapter<AllBeanTwoDataBean> {

    private Context mContext;
    private String searchStr;

    public HealthLibraryAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder<AllBeanTwoDataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // searchStr is read when a holder is created, so set it before rows are built. A null
        // value is passed through as is.
        return new HealthLibraryHolder(parent,mContext,searchStr);
    }

    public void setSearchContent(String searchStr){
        this.searchStr=searchStr;
    }
}

package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.HealthLibraryHolder;
import com.taldedex.zxx.entity.AllBeanTwoDataBean;

/**
 * Recycler adapter for library entries. The current search text is passed to every holder it
 * creates, and again to each holder it binds, so a reused row highlights the latest search.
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
        // A null searchStr is passed through as is.
        return new HealthLibraryHolder(parent,mContext,searchStr);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AllBeanTwoDataBean> holder, int position) {
        // The load-more row is a plain BaseViewHolder and takes no search text.
        if (holder instanceof HealthLibraryHolder) {
            ((HealthLibraryHolder) holder).setSearchStr(searchStr);
        }
        super.onBindViewHolder(holder, position);
    }

    public void setSearchContent(String searchStr){
        this.searchStr=searchStr;
    }
}

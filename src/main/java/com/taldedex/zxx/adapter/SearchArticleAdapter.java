/*
 * Supplies the recycler list of article search results. Each AllBeanTwoDataBean row gets a
 * SearchArticleHolder made from the parent and the context kept at construction, whatever its view
 * type.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.SearchArticleHolder;
import com.taldedex.zxx.entity.AllBeanTwoDataBean;

/**
 * @Description: 搜索文章数据Adapter
 */
public class SearchArticleAdapter extends RecyclerAdapter<AllBeanTwoDataBean> {

    private Context mContext;

    public SearchArticleAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AllBeanTwoDataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SearchArticleHolder(parent, mContext);
    }
}

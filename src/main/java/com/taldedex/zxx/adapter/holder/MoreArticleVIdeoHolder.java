/*
 * A row holder for a list of Integer items that inflates item_more_article_video. Neither
 * initialization nor binding touches the declared image, text or layout fields, so every row shows
 * the layout as inflated and clicks get only the base behaviour.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;

public class MoreArticleVIdeoHolder extends BaseViewHolder<Integer> {
    private Context mContext;
    RelativeLayout type1, type2, type3;
    ImageView info_left_one_iv, info_three_1_iv, info_three_2_iv, info_three_3_iv, info_center_one_iv;
    TextView info_left_one_content_tv, info_left_one_title_tv, info_three_title_tv, info_center_one_title_tv;

    public MoreArticleVIdeoHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_more_article_video);
        this.mContext = mContext;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();

    }

    @Override
    public void onItemViewClick(Integer object) {
        super.onItemViewClick(object);

    }

    /**
     * The item value goes only to the base class and does not change the row.
     */
    @Override
    public void setData(final Integer object) {
        super.setData(object);

    }

}

/*
 * Item row for a video list whose data is a plain Integer: setData and onInitializeView only defer
 * to the base holder, so no views are looked up or filled here. A tap opens VideoDetailActivity
 * with no extras, so the detail screen receives no id from this row.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.VideoDetailActivity;

public class VideoListHolder extends BaseViewHolder<Integer> {
    RelativeLayout type1, type2, type3;
    ImageView info_left_one_iv, info_center_one_iv, info_three_1_iv, info_three_2_iv, info_three_3_iv;
    TextView info_left_one_title_tv, info_left_one_content_tv, info_center_one_title_tv, info_three_title_tv;

    private Context mContext;

    public VideoListHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_video_list);
        this.mContext = mContext;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
    }

    @Override
    public void onItemViewClick(Integer data) {
        super.onItemViewClick(data);
        // Started from the context given to the constructor, which is kept for this purpose.
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(Integer data) {
        super.setData(data);
    }

}

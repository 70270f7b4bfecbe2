/*
 * Binds one related-video entry into an item row on the video detail screen and, on tap, reopens
 * that screen for the chosen entry. onInitializeView looks up the three views once, setData fills
 * them from the bean, and onItemViewClick passes the entry's id and collection state to a fresh
 * VideoDetailActivity.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.VideoDetailActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.VideoDetailRelevantListBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;

public class VideoDetailHolder extends BaseViewHolder<VideoDetailRelevantListBean> {
    ImageView like_content_iv;
    TextView like_title_tv, name_tv;

    private Context mContext;
    private InputMethodManager imm;

    public VideoDetailHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_video_detail);
        this.mContext = mContext;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        like_content_iv = (ImageView) findViewById(R.id.like_content_iv);
        like_title_tv = (TextView) findViewById(R.id.like_title_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
    }

    @Override
    public void onItemViewClick(VideoDetailRelevantListBean data) {
        super.onItemViewClick(data);
        ((VideoDetailActivity) mContext).finish();
        // The context is cast to VideoDetailActivity and finished first, so the holder only works
        // when built with that activity; the tapped entry then replaces the current screen instead
        // of stacking on top of it.
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("id", data.getId());
        intent.putExtra("isCollect", data.getIsCollect());
        intent.putExtra("collectId", data.getCollectId());
        intent.putExtra("relanventFlag", true);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(VideoDetailRelevantListBean data) {
        super.setData(data);
        ArrayList<String> strs = data.getPicUrls();
        // Only the first picture URL is shown; a null or empty list skips loading.
        if (strs != null && strs.size() > 0) {
            ImageLoader.loadImage(ZxxApplication.getInstance(), data.getPicUrls().get(0), like_content_iv);
        }
        like_title_tv.setText(data.getName());
        name_tv.setText(data.getCreateTime());
    }
}

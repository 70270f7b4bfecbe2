/*
 * Binds an audio entry into a list row and, on tap, opens VoiceDetailActivity to play it. setData
 * shows the first cover, the name and the creation time. onItemViewClick packs the entry's id, its
 * collection state, the shared online playlist and a Music object built from the entry into the
 * intent, saves the entry id to preferences, then starts the detail screen for a result.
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
import com.taldedex.zxx.activity.VoiceDetailActivity;
import com.taldedex.zxx.activity.VoiceListActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.voiceutils.Music;

import java.util.ArrayList;

public class VoiceListHolder extends BaseViewHolder<MsgItemBean> {
    TextView college_first_title_tv, college_first_time_tv;
    ImageView college_first_iv;

    private Context mContext;
    private InputMethodManager imm;
    private ArrayList<Music> mMusicOnlineList;

    /**
     * The playlist is stored and sent whole with every click, so the detail screen gets the full
     * list alongside the tapped track.
     */
    public VoiceListHolder(ViewGroup parent, Context mContext, ArrayList<Music> mMusicOnlineList) {
        super(parent, R.layout.item_video_list);
        this.mContext = mContext;
        this.mMusicOnlineList = mMusicOnlineList;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        college_first_title_tv = (TextView) findViewById(R.id.college_first_title_tv);
        college_first_iv = (ImageView) findViewById(R.id.college_first_iv);
        college_first_time_tv = (TextView) findViewById(R.id.college_first_time_tv);
    }

    @Override
    public void onItemViewClick(MsgItemBean data) {
        super.onItemViewClick(data);
        Intent intent = new Intent(mContext, VoiceDetailActivity.class);

        intent.putExtra("id", data.getId());
        intent.putExtra("isCollect", data.getIsCollect());
        intent.putExtra("collectId", data.getCollectId());
        intent.putExtra("mMusicOnlineList", mMusicOnlineList);

        Music mMusicOnline = new Music();
        // The entry id must parse as a long, or parseLong throws NumberFormatException and the tap
        // fails before any activity starts.
        mMusicOnline.setId(Long.parseLong(data.getId()));
        mMusicOnline.setTitle(data.getName());
        mMusicOnline.setUrl(data.getArticleUrl());
        mMusicOnline.setArtist("主播：" + data.getFromSource());

        ArrayList<String> strs = data.getPicUrls();
        // Only the first picture becomes the cover; with no pictures the cover URL is not set.
        if (strs != null && strs.size() > 0) {
            mMusicOnline.setCoverUrl(strs.get(0));
        }

        intent.putExtra("mMusicOnline", mMusicOnline);

        // The id is saved before launch; the context is then cast to VoiceListActivity and request
        // code 10100 is used, so the result returns to that activity's onActivityResult.
        ZxxApplication.getInstance().getSpUtil().setVoiceId(data.getId());
        ((VoiceListActivity) mContext).startActivityForResult(intent, 10100);
    }

    @Override
    public void setData(MsgItemBean data) {
        super.setData(data);
        if (data.getPicUrls() != null && data.getPicUrls().size() > 0) {
            ImageLoader.loadImage(ZxxApplication.getInstance(), data.getPicUrls().get(0), college_first_iv);
        }

        college_first_title_tv.setText(data.getName());
        college_first_time_tv.setText(data.getCreateTime());
    }
}

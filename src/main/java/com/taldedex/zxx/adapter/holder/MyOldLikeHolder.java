/*
 * Binds a saved "like" item to one of three row layouts, and opens a matching detail screen when
 * the row is tapped. onInitializeView looks up the views of all three layouts once. setData hides
 * every layout, then shows one chosen by the item's type string. onItemViewClick maps the same
 * type string to a target screen, adds shared extras and starts that screen for a result from the
 * hosting screen. The row choice and the click target are decided separately, so a type's layout
 * and its screen need not correspond.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.MyLikeActivity;
import com.taldedex.zxx.activity.QuestionsAnswersDetailActivity;
import com.taldedex.zxx.activity.VideoDetailActivity;
import com.taldedex.zxx.activity.VoiceDetailActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ItemCollectionBean;
import com.taldedex.zxx.html5.WebViewActivity;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.voiceutils.Music;

import java.util.ArrayList;

/**
 * Row holder for ItemCollectionBean; the context given to the constructor is the one every tap
 * starts screens from.
 */
public class MyOldLikeHolder extends BaseViewHolder<ItemCollectionBean> {
    public MyOldLikeHolder(ViewGroup mViews, Context context) {
        super(mViews, R.layout.item_old_my_like);
        // Used both to build intents and in the cast in onItemViewClick, so the holder must be
        // created with a MyLikeActivity.
        mContext = context;
    }

    private InputMethodManager imm;
    private Context mContext;

    @Override
    public void setData(ItemCollectionBean bean) {
        super.setData(bean);
        //图文列表
        String type = bean.getType();
        if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "5".equals(type) || "6".equals(type) || "95".equals(type)) {//仅文章列表
            // Clearing all layouts first means only the branch's own layout is visible when this
            // holder is bound to a new item.
            setGone();
            type2.setVisibility(View.VISIBLE);
            like_type_2_title_tv.setText(bean.getName());
            if (!TextUtils.isEmpty(bean.getContent())) {
                // Content is trimmed of leading and trailing whitespace and is set only when it is
                // non-empty.
                like_type_2_content_tv.setText(bean.getContent().trim());
            }
        } else if ("4".equals(type) || "91".equals(type)) {//仅图的健康饮食
            setGone();
            type3.setVisibility(View.VISIBLE);
            ArrayList<String> picStr = bean.getPicUrls();
            if (picStr != null && picStr.size() > 0) {
                // Only the first picture URL is used; a null or empty list starts no image load.
                ImageLoader.loadImage(ZxxApplication.getInstance(), bean.getPicUrls().get(0), like_content_iv);
            }
            like_title_tv.setText(bean.getName());
            like_content_tv.setText(bean.getContent());
        } else if ("90".equals(type)) {//说说
            setGone();
            // Posts with at least one picture use the picture row with the play icon hidden; posts
            // without pictures fall back to the text-only row.
            ArrayList<String> picStr = bean.getPicUrls();
            if (picStr != null && picStr.size() > 0) {
                type1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ZxxApplication.getInstance(), bean.getPicUrls().get(0), like_type_1_iv);
                like_type_1_play_iv.setVisibility(View.GONE);
                like_type_1_title_tv.setText(bean.getName());
                like_type_1_time_tv.setText(bean.getCreateTime());
            } else {
                type2.setVisibility(View.VISIBLE);
                like_type_2_title_tv.setText(bean.getName());
                if (!TextUtils.isEmpty(bean.getContent())) {
                    like_type_2_content_tv.setText(bean.getContent().trim());
                }
            }
        } else if ("100".equals(type) || "101".equals(type)) {//视频和音频
            setGone();
            type1.setVisibility(View.VISIBLE);
            // The play overlay marks video and audio entries (types "100" and "101") on the same
            // row that picture posts use.
            like_type_1_play_iv.setVisibility(View.VISIBLE);
            ArrayList<String> picStr = bean.getPicUrls();
            if (picStr != null && picStr.size() > 0) {
                ImageLoader.loadImage(ZxxApplication.getInstance(), bean.getPicUrls().get(0), like_type_1_iv);
            }
            like_type_1_title_tv.setText(bean.getName());
            like_type_1_time_tv.setText(bean.getCreateTime());
        }
    }

    /**
     * Hides all three layouts; each branch of setData calls this before showing its own layout.
     */
    private void setGone() {
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        type1 = (RelativeLayout) findViewById(R.id.type1);
        like_type_1_title_tv = (TextView) findViewById(R.id.like_type_1_title_tv);
        like_type_1_time_tv = (TextView) findViewById(R.id.like_type_1_time_tv);
        like_type_1_iv = (ImageView) findViewById(R.id.like_type_1_iv);
        like_type_1_play_iv = (ImageView) findViewById(R.id.like_type_1_play_iv);

        type2 = (RelativeLayout) findViewById(R.id.type2);
        like_type_2_title_tv = (TextView) findViewById(R.id.like_type_2_title_tv);
        like_type_2_content_tv = (TextView) findViewById(R.id.like_type_2_content_tv);

        type3 = (RelativeLayout) findViewById(R.id.type3);
        like_content_iv = (ImageView) findViewById(R.id.like_content_iv);
        like_title_tv = (TextView) findViewById(R.id.like_title_tv);
        like_content_tv = (TextView) findViewById(R.id.like_content_tv);

    }

    @Override
    public void onItemViewClick(ItemCollectionBean bean) {
        super.onItemViewClick(bean);
        Intent intent = null;
        // Stays empty unless getIsLogin() is true, so the URL then carries "userId=" with no value.
        String userId = "";
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        if ("0".equals(bean.getType()) || "1".equals(bean.getType()) || "2".equals(bean.getType())) {//百科全书
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("htmlUrl", Constant.ENCYCLOPEDIAS_HTML_URL + "?userId=" + userId + "&id=" + bean.getId() + "&type=" + bean.getType());
        } else if ("4".equals(bean.getType())) {//医学、预防、护理知识
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("htmlUrl", Constant.INFPMATION_HTML_URL + "?userId=" + userId  + "&id=" + bean.getId() + "&type=" + bean.getType());
        } else if ("5".equals(bean.getType())) {//问答详情
            // The question-answer and video screens get no htmlUrl; they rely only on the common
            // extras added below.
            intent = new Intent(mContext, QuestionsAnswersDetailActivity.class);
        } else if ("6".equals(bean.getType()) || "90".equals(bean.getType()) || "95".equals(bean.getType())) {//手册页面
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("htmlUrl", Constant.HAND_BOOK_HTML_URL + "?userId=" + userId  + "&id=" + bean.getId() + "&type=" + bean.getType());
        } else if ("91".equals(bean.getType())) {//健康饮食
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("htmlUrl", Constant.HEALTH_DIET_HTML_URL + "?userId=" + userId + "&id=" + bean.getId() + "&type=" + bean.getType());
        } else if ("100".equals(bean.getType())) {//视频详情
            intent = new Intent(mContext, VideoDetailActivity.class);
        } else if ("101".equals(bean.getType())) {   //音频详情
            intent = new Intent(mContext, VoiceDetailActivity.class);
            Music mMusicOnline = new Music();
            // Long.parseLong throws NumberFormatException for a non-numeric id, so audio items
            // need a decimal id here.
            mMusicOnline.setId(Long.parseLong(bean.getId()));
            mMusicOnline.setTitle(bean.getName());
            mMusicOnline.setUrl(bean.getArticleUrl());
            mMusicOnline.setArtist("主播：" + bean.getFromSource());
            ArrayList<String> picStr = bean.getPicUrls();
            if (picStr != null && picStr.size() > 0) {
                // A cover URL is set only when a picture exists; otherwise the Music object keeps
                // no cover.
                mMusicOnline.setCoverUrl(picStr.get(0));
            }
            intent.putExtra("mMusicOnline", mMusicOnline); // 将歌曲对象传递过去
            intent.putExtra("from", "SearchLikeListFlag"); // 标记页面跳转
        }



        // intent is still null for any type not listed above, including types that setData can
        // render. Those items open nothing.
        if (intent == null) {
            return;
        }
        // These extras go on every intent that reaches this point. The screen is then started
        // through the MyLikeActivity cast, so its result returns there with request code 11101.
        intent.putExtra("id", bean.getId());
        intent.putExtra("title", bean.getName());
        intent.putExtra("isCollect", bean.getIsCollect());
        intent.putExtra("type", bean.getType());
        intent.putExtra("collectId", bean.getCollectId());
        ((MyLikeActivity) mContext).startActivityForResult(intent, 11101);
    }

    /**
     * Picture row with title, time and optional play icon, used by types "90" (with pictures),
     * "100" and "101".
     */
    RelativeLayout type1;
    TextView like_type_1_title_tv;
    TextView like_type_1_time_tv;
    ImageView like_type_1_iv;
    ImageView like_type_1_play_iv;

    /**
     * Text-only row with title and trimmed content, used by article types and by "90" posts
     * without pictures.
     */
    RelativeLayout type2;
    TextView like_type_2_title_tv;
    TextView like_type_2_content_tv;

    /**
     * Picture, title and content row for types "4" and "91".
     */
    RelativeLayout type3;
    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
}

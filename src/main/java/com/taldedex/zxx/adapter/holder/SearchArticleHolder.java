/*
 * Binds one search result from an AllBeanTwoDataBean into item_search_article and opens its detail
 * screen on tap. The row holds five alternative sections (type1 to type5). setData hides all of
 * them with setGone, shows the one chosen by the bean's type string and highlights the search
 * keyword in the title. The keyword comes from SearchArticleActivity, and a type matching no
 * branch changes no visibility. onItemViewClick maps the same type strings to a target. Some types
 * open a web page whose URL is a ServerUrls base plus userId, id and type query parameters; others
 * open a native detail activity. Every opened screen gets the same common extras and is started
 * for result on the host activity, so the holder must be created with a SearchArticleActivity
 * context.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.QuestionsAnswersDetailActivity;
import com.taldedex.zxx.activity.SearchArticleActivity;
import com.taldedex.zxx.activity.VideoDetailActivity;
import com.taldedex.zxx.activity.VoiceDetailActivity;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.AllBeanTwoDataBean;
import com.taldedex.zxx.html5.KBWebViewActivity;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.KeywordHighlighter;
import com.taldedex.zxx.utils.voiceutils.Music;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SearchArticleHolder extends BaseViewHolder<AllBeanTwoDataBean> {
    /**
     * Section for types "0", "1" and "2": a highlighted title, one tab per child and the selected
     * child's content or an empty image.
     */
    RelativeLayout type1;
    TextView search_encyclopedias_title_tv;
    TextView search_encyclopedias_content_tv;
    ImageView empty_iv;
    /**
     * Section for types "4" and "91": title, first picture, content, source and time.
     */
    RelativeLayout type2;
    TextView search_information_title_tv;
    ImageView search_information_iv;
    TextView search_information_content_tv;
    TextView search_information_source_tv;
    TextView search_information_time_tv;
    /**
     * Text-only section for types "5", "6" and "95", and for type "90" when it has no picture.
     */
    RelativeLayout type3;
    TextView search_questions_and_answers_title_tv;
    TextView search_questions_and_answers_content_tv;
    /**
     * Section for types "100" and "101": picture with a play icon, title and time.
     */
    RelativeLayout type4;
    TextView like_type_1_title_tv;
    TextView like_type_1_time_tv;
    ImageView like_type_1_iv;
    ImageView like_type_1_play_iv;
    /**
     * Section for type "90" when at least one picture URL is present.
     */
    RelativeLayout type5;
    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
    /**
     * Tab strip inside type1, rebuilt from the bean's children on every bind.
     */
    TabLayout tab_layout;


    private Context mContext;
    /**
     * Keyword fetched from the host activity on every bind, so highlights follow the current
     * search rather than the one active when the holder was created.
     */
    private String searchStr;

    public SearchArticleHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_search_article);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        type1 = findViewById(R.id.type1);
        search_encyclopedias_title_tv = findViewById(R.id.search_encyclopedias_title_tv);
        search_encyclopedias_content_tv = findViewById(R.id.search_encyclopedias_content_tv);
        empty_iv = findViewById(R.id.empty_iv);
        type2 = findViewById(R.id.type2);
        search_information_title_tv = findViewById(R.id.search_information_title_tv);
        search_information_iv = findViewById(R.id.search_information_iv);
        search_information_content_tv = findViewById(R.id.search_information_content_tv);
        search_information_source_tv = findViewById(R.id.search_information_source_tv);
        search_information_time_tv = findViewById(R.id.search_information_time_tv);
        type3 = findViewById(R.id.type3);
        search_questions_and_answers_title_tv = findViewById(R.id.search_questions_and_answers_title_tv);
        search_questions_and_answers_content_tv = findViewById(R.id.search_questions_and_answers_content_tv);
        type4 = findViewById(R.id.type4);
        like_type_1_title_tv = findViewById(R.id.like_type_1_title_tv);
        like_type_1_time_tv = findViewById(R.id.like_type_1_time_tv);
        like_type_1_iv = findViewById(R.id.like_type_1_iv);
        like_type_1_play_iv = findViewById(R.id.like_type_1_play_iv);
        type5 = findViewById(R.id.type5);
        like_content_iv = findViewById(R.id.like_content_iv);
        like_title_tv = findViewById(R.id.like_title_tv);
        like_content_tv = findViewById(R.id.like_content_tv);
        tab_layout = findViewById(R.id.tab_layout);
    }

    /**
     * Resets all five sections to GONE before one is shown. Recycled rows would otherwise keep the
     * previous item's section visible next to the new one.
     */
    public void setGone() {
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
        type4.setVisibility(View.GONE);
        type5.setVisibility(View.GONE);
    }

    @Override
    public void onItemViewClick(AllBeanTwoDataBean obj) {
        super.onItemViewClick(obj);
        // When the user is not logged in, userId is empty, so the URL still carries the parameter
        // with no value.
        String userId;
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        } else {
            userId = "";
        }
        Intent intent = null;
        // Example: type "4", id "7", logged out gives detailsPage + "?userId=&id=7&type=4" in the
        // "htmlUrl" extra. Types "0" to "2" do the same with cyclopediaPage.
        if ("0".equals(obj.getType()) || "1".equals(obj.getType()) || "2".equals(obj.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.cyclopediaPage + "?userId=" + userId + "&id=" + obj.getId() + "&type=" + obj.getType());
        } else if ("4".equals(obj.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.detailsPage + "?userId=" + userId + "&id=" + obj.getId() + "&type=" + obj.getType());
        } else if ("5".equals(obj.getType())) {
            // Types "5" and "100" open native screens that get only the common extras added below,
            // with no URL.
            intent = new Intent(mContext, QuestionsAnswersDetailActivity.class);
        } else if ("90".equals(obj.getType()) || "95".equals(obj.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.recoveryPage + "?userId=" + userId + "&id=" + obj.getId() + "&type=" + obj.getType());
        } else if ("91".equals(obj.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.categoryPage + "?userId=" + userId + "&id=" + obj.getId() + "&type=" + obj.getType());
        } else if ("100".equals(obj.getType())) {
            intent = new Intent(mContext, VideoDetailActivity.class);
        } else if ("101".equals(obj.getType())) {
            intent = new Intent(mContext, VoiceDetailActivity.class);
            Music music = new Music();
            // The id must be numeric text here. Long.parseLong throws on anything else, and
            // nothing in this method catches it.
            music.setId(Long.parseLong(obj.getId()));
            music.setTitle(obj.getName());
            music.setUrl(obj.getArticleUrl());
            music.setArtist("主播：" + obj.getFromSource());
            // Only the first picture becomes the cover. With a null or empty list the Music object
            // has no cover URL.
            ArrayList<String> picUlrs = obj.getPicUrls();
            if (picUlrs != null && picUlrs.size() > 0) {
                music.setCoverUrl(picUlrs.get(0));
            }
            intent.putExtra("mMusicOnline", music);
            intent.putExtra("from", "SearchLikeListFlag");
        }
        // Types without a detail page are not opened
        if (intent == null) {
            return;
        }
        // Common extras for every opened type. The native screens rely on "id", "title" and the
        // collect fields, and the result request is routed through the host activity.
        intent.putExtra("id", obj.getId());
        intent.putExtra("title", obj.getName());
        intent.putExtra("isCollect", obj.getIsCollect());
        intent.putExtra("type", obj.getType());
        intent.putExtra("collectId", obj.getCollectId());
        ((SearchArticleActivity) mContext).startActivityForResult(intent, 10080);
    }

    @Override
    public void setData(final AllBeanTwoDataBean obj) {
        super.setData(obj);
        // The cast means this holder only works inside SearchArticleActivity.
        searchStr = ((SearchArticleActivity) mContext).getSearchKeyword();
        if ("0".equals(obj.getType()) || "1".equals(obj.getType()) || "2".equals(obj.getType())) {
            setGone();
            type1.setVisibility(View.VISIBLE);
            // The name is highlighted in the red2 color wherever it matches the current keyword.
            SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
            search_encyclopedias_title_tv.setText(spanStr);
            // Tabs are cleared on each bind; with no children the row shows the empty image.
            tab_layout.removeAllTabs();
            // getChildren() is dereferenced directly, so it must not be null for types "0" to "2".
            if (obj.getChildren().size() > 0) {
                for (int i = 0; i < obj.getChildren().size(); i++) {
                    tab_layout.addTab(tab_layout.newTab().setText(obj.getChildren().get(i).getName()));
                }
                String content = null;
                // One child selects tab 0. Two or more select the second tab (index 1), and its
                // content is shown. Example: children A, B, C give tabs A, B, C with B selected
                // and B's content in the text view.
                if (obj.getChildren().size() == 1) {
                    content = obj.getChildren().get(0).getContent();
                    TabLayout.Tab tab = tab_layout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                } else {
                    content = obj.getChildren().get(1).getContent();
                    TabLayout.Tab tab = tab_layout.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }
                }

                // Resets the horizontal scroll of a recycled tab strip to the start, even when the
                // second tab is selected.
                tab_layout.scrollTo(0, 0);

                // The content view is filled here directly because this bind's tab listener is
                // attached only after the tabs are built and selected.
                if (!TextUtils.isEmpty(content)) {
                    search_encyclopedias_content_tv.setVisibility(View.VISIBLE);
                    empty_iv.setVisibility(View.GONE);
                    search_encyclopedias_content_tv.setText(content);
                } else {
                    empty_iv.setVisibility(View.VISIBLE);
                    search_encyclopedias_content_tv.setVisibility(View.GONE);
                }
            } else {
                empty_iv.setVisibility(View.VISIBLE);
                search_encyclopedias_content_tv.setVisibility(View.GONE);
            }

            // Replaces any listener from an earlier bind and captures this obj, so tapping tab n
            // shows child n's content. Any failure while reading the child leaves content null,
            // and the row shows the empty image.
            tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String content = null;
                    try {
                        content = obj.getChildren().get(tab.getPosition()).getContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        search_encyclopedias_content_tv.setVisibility(View.VISIBLE);
                        empty_iv.setVisibility(View.GONE);
                        search_encyclopedias_content_tv.setText(content);
                    } else {
                        empty_iv.setVisibility(View.VISIBLE);
                        search_encyclopedias_content_tv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else if ("4".equals(obj.getType()) || "91".equals(obj.getType())) {
            setGone();
            type2.setVisibility(View.VISIBLE);
            SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
            search_information_title_tv.setText(spanStr);
            // The picture list may be null, as in the other branches.
            if (obj.getPicUrls() != null && obj.getPicUrls().size() > 0) {
                ImageLoader.loadImage(ZxxApplication.getInstance(), obj.getPicUrls().get(0), search_information_iv);
            }
            search_information_content_tv.setText(obj.getContent());
            // Without a source the line shows a fixed fallback label; otherwise the source is
            // appended to the same prefix.
            if (TextUtils.isEmpty(obj.getFromSource())) {
                search_information_source_tv.setText("来源：未知");
            } else {
                search_information_source_tv.setText("来源：" + obj.getFromSource());
            }
            search_information_time_tv.setText(obj.getCreateTime());
        } else if ("5".equals(obj.getType()) || "6".equals(obj.getType()) || "95".equals(obj.getType())) {
            setGone();
            type3.setVisibility(View.VISIBLE);
            SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
            search_questions_and_answers_title_tv.setText(spanStr);
            search_questions_and_answers_content_tv.setText(obj.getContent());
        } else if ("100".equals(obj.getType()) || "101".equals(obj.getType())) {
            setGone();
            type4.setVisibility(View.VISIBLE);
            // The play icon is made visible for both "100" and "101".
            like_type_1_play_iv.setVisibility(View.VISIBLE);
            SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
            like_type_1_title_tv.setText(spanStr);
            ArrayList<String> picUrls = obj.getPicUrls();
            if (picUrls != null && picUrls.size() > 0) {
                // Only the first picture is loaded; with none, no load is started for this bind.
                ImageLoader.loadImage(ZxxApplication.getInstance(), obj.getPicUrls().get(0), like_type_1_iv);
            }
            like_type_1_time_tv.setText(obj.getCreateTime());
        } else if ("90".equals(obj.getType())) {
            // Type "90" picks its layout by picture presence: the picture layout when one exists,
            // otherwise the text-only type3 section filled the same way as types "5", "6" and
            // "95".
            setGone();
            ArrayList<String> picUrls = obj.getPicUrls();
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.loadImage(ZxxApplication.getInstance(), obj.getPicUrls().get(0), like_content_iv);
                type5.setVisibility(View.VISIBLE);
                SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
                like_title_tv.setText(spanStr);
                like_content_tv.setText(obj.getContent());
            } else {
                type3.setVisibility(View.VISIBLE);
                SpannableString spanStr = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), obj.getName(), searchStr);
                search_questions_and_answers_title_tv.setText(spanStr);
                search_questions_and_answers_content_tv.setText(obj.getContent());
            }
        }
    }
}

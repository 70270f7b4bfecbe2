/*
 * Binds one liked entry to a row with three alternative layouts and opens the matching detail
 * screen when the row is tapped. setData hides all three through setGone, then shows the one
 * chosen by the entry's type string. onItemViewClick maps the same type values to a destination
 * activity, adds the intent extras and starts it for result from the hosting MyLikeActivity. Both
 * methods branch on the same set of type values, so a new type needs a branch in each.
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
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.entity.ItemCollectionBean;
import com.taldedex.zxx.html5.KBWebViewActivity;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.voiceutils.Music;

import java.util.ArrayList;

public class MyLikeHolder extends BaseViewHolder<ItemCollectionBean> {

    RelativeLayout type1;

    TextView like_type_1_title_tv;

    TextView like_type_1_time_tv;

    ImageView like_type_1_iv;

    ImageView like_type_1_play_iv;

    RelativeLayout type2;

    TextView like_type_2_title_tv;

    TextView like_type_2_content_tv;

    RelativeLayout type3;

    ImageView like_content_iv;

    TextView like_title_tv;

    TextView like_content_tv;

    private Context mContext;
    private InputMethodManager imm;

    public MyLikeHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_old_my_like);
        mContext = context;
    }

    /**
     * Called before one layout is made visible, so a recycled row keeps only the layout chosen for
     * its current entry.
     */
    private void setGone() {
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        type1=findViewById(R.id.type1);
        like_type_1_title_tv=findViewById(R.id.like_type_1_title_tv);
        like_type_1_time_tv=findViewById(R.id.like_type_1_time_tv);
        like_type_1_iv=findViewById(R.id.like_type_1_iv);
        like_type_1_play_iv=findViewById(R.id.like_type_1_play_iv);
        type2=findViewById(R.id.type2);
        like_type_2_title_tv=findViewById(R.id.like_type_2_title_tv);
        like_type_2_content_tv=findViewById(R.id.like_type_2_content_tv);
        type3=findViewById(R.id.type3);
        like_content_iv=findViewById(R.id.like_content_iv);
        like_title_tv=findViewById(R.id.like_title_tv);
        like_content_tv=findViewById(R.id.like_content_tv);
    }

    @Override
    public void onItemViewClick(ItemCollectionBean object) {
        super.onItemViewClick(object);
        // The userId stays empty unless the stored login flag is set, and it is then embedded in
        // the page URLs built below.
        String userId="";
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        Intent intent=null;
        // Web page types get a URL made of a base page plus query parameters. For example, id 7
        // with type 1 gives cyclopediaPage + "?userId=…&id=7&type=1". Types 4, 91 and the 6/90/95
        // group use other base pages.
        if ("0".equals(object.getType())||"1".equals(object.getType()) || "2".equals(object.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.cyclopediaPage + "?userId=" + userId + "&id=" + object.getId() + "&type=" + object.getType());
        }
        else if ("4".equals(object.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.detailsPage + "?userId=" + userId + "&id=" + object.getId() + "&type=" + object.getType());
        }
        else if ("5".equals(object.getType())) {
            //问题
            intent = new Intent(mContext, QuestionsAnswersDetailActivity.class);
        }
        else if ("6".equals(object.getType())||"90".equals(object.getType())||"95".equals(object.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.recoveryPage + "?userId=" + userId + "&id=" + object.getId() + "&type=" + object.getType());
        }
        else if ("91".equals(object.getType())) {
            intent = new Intent(mContext, KBWebViewActivity.class);
            intent.putExtra("htmlUrl", ServerUrls.categoryPage + "?userId=" + userId + "&id=" + object.getId() + "&type=" + object.getType());
        }
        else if ("100".equals(object.getType()))  {
            // Types 5 and 100 go straight to native screens and rely only on the common extras
            // added below.
            intent = new Intent(mContext, VideoDetailActivity.class);
        }
        else if ("101".equals(object.getType())) {
            //音频
            intent = new Intent(mContext, VoiceDetailActivity.class);
            // For audio, a Music object is built from the entry and passed as "mMusicOnline".
            // Long.parseLong throws on a non-numeric id, so such an entry opens nothing.
            Music music=new Music();
            music.setId(Long.parseLong(object.getId()));
            music.setTitle(object.getName());
            music.setUrl(object.getArticleUrl());
            music.setArtist("主播："+object.getFromSource());
            ArrayList<String> picUrls= object.getPicUrls();
            if (picUrls!=null&&picUrls.size()>0){
                music.setCoverUrl(picUrls.get(0));
            }
            intent.putExtra("mMusicOnline",music);
            intent.putExtra("from","SearchLikeListFlag");
        }
        // unknown type: nothing to open
        if (intent == null) {
            // Any type outside the branches above opens nothing.
            return;
        }
        // These extras go onto every destination intent. The intent is then started for result
        // with request code 11101 from mContext, which must be a MyLikeActivity or the cast fails.
        intent.putExtra("id", object.getId());
        intent.putExtra("title", object.getName());
        intent.putExtra("isCollect", object.getIsCollect());
        intent.putExtra("type", object.getType());
        intent.putExtra("collectId", object.getCollectId());
        ((MyLikeActivity) mContext).startActivityForResult(intent, 11101);

    }

    @Override
    public void setData(ItemCollectionBean object) {
        super.setData(object);
        // A null type fails every equals check on the literals. An unmatched type skips setGone,
        // so the row keeps the visibility and text left from its previous bind.
        String type=object.getType();

        // Text-only types use layout 2. The content line is trimmed and set only when non-empty.
        if ("0".equals(type)||"1".equals(type)||"2".equals(type) || "5".equals(type) || "6".equals(type)|| "95".equals(type)) {
            setGone();
            type2.setVisibility(View.VISIBLE);
            like_type_2_title_tv.setText(object.getName());
            if (!TextUtils.isEmpty(object.getContent())) {
                like_type_2_content_tv.setText(object.getContent().trim());
            }

        }
        else if ("4".equals(type)||"91".equals(type)) {
            // Types 4 and 91 use layout 3, with an image only when at least one picture URL
            // exists.
            setGone();
            type3.setVisibility(View.VISIBLE);
            ArrayList<String> picUrls= object.getPicUrls();
            if (picUrls!=null&&picUrls.size()>0){
                ImageLoader.loadImage(ZxxApplication.getInstance(),object.getPicUrls().get(0), like_content_iv);
            }
            like_title_tv.setText(object.getName());
            like_content_tv.setText(object.getContent());
        }
        else if ("90".equals(type)) {
            // For type 90 the layout depends on pictures: with one it uses layout 1 without the
            // play icon, otherwise it falls back to the text-only layout 2.
            setGone();
            ArrayList<String> picUrls= object.getPicUrls();
            if (picUrls!=null&&picUrls.size()>0){
                ImageLoader.loadImage(ZxxApplication.getInstance(),object.getPicUrls().get(0), like_type_1_iv);
                type1.setVisibility(View.VISIBLE);
                like_type_1_play_iv.setVisibility(View.GONE);
                like_type_1_title_tv.setText(object.getName());
                like_type_1_time_tv.setText(object.getCreateTime());
            }
            else {
                type2.setVisibility(View.VISIBLE);
                like_type_2_title_tv.setText(object.getName());
                if (!TextUtils.isEmpty(object.getContent())) {
                    like_type_2_content_tv.setText(object.getContent().trim());
                }
            }
        }
        else if ("100".equals(type)||"101".equals(type))  {
            // Video and audio always use layout 1 with the play icon visible, loading the image
            // only when a picture URL exists.
            setGone();
            type1.setVisibility(View.VISIBLE);
            like_type_1_play_iv.setVisibility(View.VISIBLE);
            ArrayList<String> picUrls= object.getPicUrls();
            if (picUrls!=null&&picUrls.size()>0) {
                ImageLoader.loadImage(ZxxApplication.getInstance(),object.getPicUrls().get(0), like_type_1_iv);
            }
            like_type_1_title_tv.setText(object.getName());
            like_type_1_time_tv.setText(object.getCreateTime());
        }

    }
}

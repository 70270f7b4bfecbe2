/*
 * Binds a message row of the shared item_menu_list layout with the bean's first picture, name and
 * content. A click opens the item's web page, built on the information base URL. The intent
 * carries the id, title, collect flag, type and collect id along with that URL. It is started for
 * a result from the host activity, so that activity can react when the page returns.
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
import com.taldedex.zxx.activity.CollegeMsgListActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.html5.WebViewActivity;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.ImageLoader;

public class CollegeMsgListHolder extends BaseViewHolder<MsgItemBean> {
    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
    private Context mContext;
    private InputMethodManager imm;

    public CollegeMsgListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_menu_list);
        mContext = context;
    }

    @Override
    public void setData(MsgItemBean data) {
        super.setData(data);
        // Only the first picture is used. With a null or empty list, the image view is left
        // untouched, so it keeps whatever it showed before.
        if(data.getPicUrls() != null && data.getPicUrls().size()>0){
            ImageLoader.loadImage(ZxxApplication.getInstance(), data.getPicUrls().get(0),like_content_iv);
        }
        like_title_tv.setText(data.getName());
        like_content_tv.setText(data.getContent());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        like_content_iv = findViewById(R.id.like_content_iv);
        like_title_tv = findViewById(R.id.like_title_tv);
        like_content_tv = findViewById(R.id.like_content_tv);
    }

    @Override
    public void onItemViewClick(MsgItemBean data) {
        super.onItemViewClick(data);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The id and title travel as separate extras as well as inside the URL built below.
        intent.putExtra("id", data.getId());
        intent.putExtra("title",data.getName());
        String tempUserId = "";
        // The user id goes into the page URL only when getIsLogin() is true; otherwise the
        // parameter is sent empty, as "userId=&id=...".
        if(ZxxApplication.getInstance().getSpUtil().getIsLogin()){
            tempUserId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        // For example, user id 42, item id 7 and type 3 give the base URL followed by
        // "?userId=42&id=7&type=3".
        intent.putExtra("htmlUrl", Constant.INFPMATION_HTML_URL+"?userId="+tempUserId+"&id="+data.getId()+"&type="+data.getType());
        // The collect flag, type and collect id are passed so that the opened page has the item's
        // current collect state.
        intent.putExtra("isCollect",data.getIsCollect());
        intent.putExtra("type",data.getType());
        intent.putExtra("collectId",data.getCollectId());
        ((CollegeMsgListActivity)mContext).startActivityForResult(intent, 10070);

    }

}

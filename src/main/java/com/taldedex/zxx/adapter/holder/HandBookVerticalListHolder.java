/*
 * Binds a row of the shared item_menu_list layout with a message bean's first picture, name and
 * content. A click opens that item's web page, built on the health-diet base URL. The intent
 * carries the id, title, collect flag, type and collect id. It is started for a result from the
 * host activity, so the list can respond when the page closes.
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
import com.taldedex.zxx.activity.HealthDietListActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.html5.WebViewActivity;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.ImageLoader;

public class HandBookVerticalListHolder extends BaseViewHolder<MsgItemBean> {
    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
    private Context mContext;
    private InputMethodManager imm;

    public HandBookVerticalListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_menu_list);
        mContext = context;
    }

    @Override
    public void setData(MsgItemBean data) {
        super.setData(data);
        // Loads only the first picture, and only when the list is non-null and non-empty.
        // Otherwise the image view is not touched.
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
        intent.putExtra("id", data.getId());
        intent.putExtra("title",data.getName());
        String tempUserId = "";
        // The user id is filled only when getIsLogin() is true; otherwise the URL carries "userId="
        // with an empty value.
        if(ZxxApplication.getInstance().getSpUtil().getIsLogin()){
            tempUserId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        // For example, a logged-out user with item id 7 and type 3 gives the base URL followed by
        // "?userId=&id=7&type=3".
        intent.putExtra("htmlUrl", Constant.HEALTH_DIET_HTML_URL+"?userId="+tempUserId+"&id="+data.getId()+"&type="+data.getType());
        intent.putExtra("isCollect",data.getIsCollect());
        intent.putExtra("type",data.getType());
        // The collect id goes with the collect flag, so that the page can refer to the existing
        // collect record.
        intent.putExtra("collectId",data.getCollectId());
        ((HealthDietListActivity)mContext).startActivityForResult(intent, 10030);
    }

}

/*
 * Binds the shared item_menu_list row with a message bean's first picture, name and content.
 * Unlike the other holders on this layout, its click only reaches the base class and opens
 * nothing.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.utils.ImageLoader;

public class MenuListHolder extends BaseViewHolder<MsgItemBean> {

    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
    private Context mContext;
    private InputMethodManager imm;

    public MenuListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_menu_list);
        mContext = context;
    }

    @Override
    public void setData(MsgItemBean data) {
        super.setData(data);
        // The picture is loaded only when the list is non-null and non-empty. Otherwise the image
        // view is not touched and keeps its prior content.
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
        // Only the base-class handling runs; no intent is built here.
        super.onItemViewClick(data);
    }

}

/*
 * Binds a MsgItemBean's name and content into two text views. A tap opens WebViewActivity with a
 * URL and extras built from the item and, when logged in, the user's id. The holder casts its
 * context to TextListActivity to start that screen for a result with request code 10020, so it
 * only works when created with that activity as context.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.TextListActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.html5.WebViewActivity;
import com.taldedex.zxx.http.Constant;

public class TextListHolder extends BaseViewHolder<MsgItemBean> {

    private Context mContext;

    TextView like_title_tv,like_content_tv;
    private InputMethodManager imm;

    public TextListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_text_list);
        this.mContext=context;
    }

    @Override
    public void setData(MsgItemBean data) {
        // setData reads the two text views that onInitializeView assigned, so the views must be
        // initialised before any data is bound.
        super.setData(data);
        like_title_tv.setText(data.getName());
        like_content_tv.setText(data.getContent());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        like_title_tv= (TextView) findViewById(R.id.like_title_tv);
        like_content_tv = (TextView) findViewById(R.id.like_content_tv);
    }

    @Override
    public void onItemViewClick(MsgItemBean data) {
        super.onItemViewClick(data);
        Intent intent= new Intent(mContext,WebViewActivity.class);
        intent.putExtra("id",data.getId());
        intent.putExtra("title",data.getName());
        // userId stays empty unless getIsLogin is true, so the URL then carries an empty userId
        // value.
        String userId = "";
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        // Values are joined unencoded. For example, with userId "u1", id 5 and type 2, the URL
        // ends in "?userId=u1&id=5&type=2".
        intent.putExtra("htmlUrl", Constant.HAND_BOOK_HTML_URL + "?userId=" + userId + "&id=" + data.getId()+"&type="+data.getType());
        // The collect flag, type and collect id are sent as separate extras, alongside the values
        // already placed in the URL.
        intent.putExtra("isCollect",data.getIsCollect());
        intent.putExtra("type",data.getType());
        intent.putExtra("collectId",data.getCollectId());
        ((TextListActivity) mContext).startActivityForResult(intent, 10020);

    }
}

/*
 * Binds one review row: avatar, user name, creation time and comment text, plus a star rating
 * parsed from the bean's average text.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.EvaluteListBean;
import com.taldedex.zxx.utils.ImageLoader;

public class EvaluateListHolder extends BaseViewHolder<EvaluteListBean> {

    RatingBar show_rb;
    TextView name_tv;
    TextView time_tv;
    TextView comment_tv;
    ImageView head_iv;


    private Context mContext;

    public EvaluateListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_evaluate_list);
        mContext = context;
    }

    // 初始化view
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        show_rb = (RatingBar) findViewById(R.id.show_rb);
        name_tv = (TextView) findViewById(R.id.name_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        comment_tv = (TextView) findViewById(R.id.comment_tv);
        head_iv = (ImageView) findViewById(R.id.head_iv);

    }

    @Override
    public void onItemViewClick(EvaluteListBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(EvaluteListBean object) {
        super.setData(object);

        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), object.getHeadPic(), head_iv);
        name_tv.setText(object.getUserName());
        time_tv.setText(object.getCreateTime());
        comment_tv.setText(object.getEvaluate());
        String average = object.getAverage();
        // When average is null or empty the bar is not reset, so it keeps the rating of the row
        // this recycled holder last showed; non-numeric text makes Float.parseFloat throw.
        if (!TextUtils.isEmpty(average)) {
            show_rb.setRating(Float.parseFloat(average));
        }
    }


}

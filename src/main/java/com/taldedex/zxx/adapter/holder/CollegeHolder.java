/*
 * Binds a college index row from the item_college_frag layout. onInitializeView looks up the
 * "more" container, the first-item image, title and time, a title and a play icon. setData and the
 * click handler only pass the bean to the base class, so this class sets no view content and no
 * click action.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.CollegeIndexBean;

public class CollegeHolder extends BaseViewHolder<CollegeIndexBean> {

    LinearLayout college_more_ll;
    ImageView college_first_iv;
    TextView college_first_title_tv;
    TextView college_first_time_tv;
    TextView title_tv;
    ImageView play_icon_iv;
    private Context mContext;

    public CollegeHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_college_frag);
        mContext = context;
    }

    @Override
    public void setData(CollegeIndexBean data) {
        // The bean reaches only the base class; the looked-up views keep whatever the layout or an
        // earlier binding left in them.
        super.setData(data);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        college_more_ll = findViewById(R.id.college_more_ll);
        college_first_iv = findViewById(R.id.college_first_iv);
        college_first_title_tv = findViewById(R.id.college_first_title_tv);
        college_first_time_tv = findViewById(R.id.college_first_time_tv);
        title_tv = findViewById(R.id.title_tv);
        play_icon_iv = findViewById(R.id.play_icon_iv);
    }

    @Override
    public void onItemViewClick(CollegeIndexBean data) {
        super.onItemViewClick(data);

    }

}

/*
 * A row holder for an introduction list whose items are plain Integers. It inflates
 * item_introduction and looks up the image and three text views, but binding writes nothing to
 * them, so each row shows the layout's own content.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;

public class IntroductionHolder extends BaseViewHolder<Integer> {
    private Context mContext;
    ImageView college_first_iv;
    TextView college_first_title_tv;
    TextView college_first_time_tv;
    TextView title_tv;
    RelativeLayout thumbs_up_rel;

    public IntroductionHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_introduction);
        this.mContext = mContext;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        college_first_iv = (ImageView) findViewById(R.id.college_first_iv);
        college_first_title_tv = (TextView) findViewById(R.id.college_first_title_tv);
        college_first_time_tv = (TextView) findViewById(R.id.college_first_time_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);

    }

    @Override
    public void onItemViewClick(Integer object) {
        super.onItemViewClick(object);

    }

    /**
     * The Integer item goes only to the base class, so no view changes from one item to the next.
     */
    @Override
    public void setData(final Integer object) {
        super.setData(object);

    }

}

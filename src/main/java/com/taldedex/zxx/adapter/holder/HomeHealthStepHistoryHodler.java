/*
 * Shows one day of step history as a list row. The date and step text views are found once, and
 * each bind writes the record's date and step count into them.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.HomeHealthStepHistoryBean;
import com.taldedex.zxx.utils.DateUtils;

import java.text.SimpleDateFormat;

//步数历史
public class HomeHealthStepHistoryHodler extends BaseViewHolder<HomeHealthStepHistoryBean> {
    private Context mContext;
    private TextView text_data;
    private TextView text_step;

    public HomeHealthStepHistoryHodler(ViewGroup parent, Context mContext) {
        super(parent, R.layout.home_health_step_history_item);
        this.mContext = mContext;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        text_data = (TextView) findViewById(R.id.text_data);
        text_step = (TextView) findViewById(R.id.text_step);


    }

    @Override
    public void onItemViewClick(HomeHealthStepHistoryBean object) {
        super.onItemViewClick(object);

    }

    @Override
    public void setData(final HomeHealthStepHistoryBean object) {
        super.setData(object);
        // The stored date is read as year-month-day and shown as a month-day label with Chinese
        // unit characters, so the year never appears in the row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");

        String data = simpleDateFormat.format(DateUtils.parseDate(object.getCreateDate(), "yyyy-MM-dd"));
        text_data.setText(data);
        // The step count goes in as it is, followed by the step unit character.
        text_step.setText(object.getStepNum()+"步");


    }

}

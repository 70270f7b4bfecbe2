/*
 * Binds one blood sugar history entry into a list row with its value, a label and a time, and
 * opens BloodSugarResultActivity in "look" mode with the bean when the row is tapped. setData
 * picks the value's text color from fixed numeric bands. getFormatReleaseTime is a date
 * reformatter that setData does not use.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.BloodSugarHistoryItemBean;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.yjx.activity.BloodSugarResultActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 血糖
 */
public class BloodSugarHistoryListHolder extends BaseViewHolder<BloodSugarHistoryItemBean> {
    private Context mContext;

    public BloodSugarHistoryListHolder(ViewGroup itemView, Context context) {
        super(itemView, R.layout.item_history_record_blood_sugar_layout);
        this.mContext = context;
    }

    TextView bloodSugarValueTv;
    TextView bloodSugarDesTv;
    TextView bloodSugarTimeTv;

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "yyyy.MM.dd"; null or empty input, or text that
     * fails to parse, yields "", and a parse failure is also printed.
     */
    public String getFormatReleaseTime(String publishTime) {
        String stime = "";
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        try {
            if (!TextUtils.isEmpty(publishTime)) {
                Date date = sFormat.parse(publishTime);
                stime = formatter.format(date);
            } else {
                return stime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stime;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        bloodSugarValueTv = (TextView) findViewById(R.id.item_blood_sugar_history_value_tv);
        bloodSugarDesTv = (TextView) findViewById(R.id.item_blood_sugar_history_time_des_tv);
        bloodSugarTimeTv = (TextView) findViewById(R.id.item_blood_sugar_history_time_tv);
    }

    @Override
    public void onItemViewClick(BloodSugarHistoryItemBean itemBean) {
        super.onItemViewClick(itemBean);
        Intent intent = new Intent(mContext, BloodSugarResultActivity.class);
        intent.putExtra("bean", itemBean);
        intent.putExtra("type", "look");
        mContext.startActivity(intent);
    }

    @Override
    public void setData(BloodSugarHistoryItemBean bloodSugarItemBean) {
        super.setData(bloodSugarItemBean);
        if (bloodSugarItemBean != null) {
            String answer = bloodSugarItemBean.getAnswer();
            String itemTitle = bloodSugarItemBean.getItemTitle();
            String recordTime = bloodSugarItemBean.getRecordTime();
            String itemId = bloodSugarItemBean.getItemId();
            bloodSugarValueTv.setText(answer);
            // itemTitle is the label by default, but an itemId of "2070" replaces it with the
            // fixed "空腹血糖" label.
            bloodSugarDesTv.setText(itemTitle);
            if ("2070".equals(itemId)) {
                bloodSugarDesTv.setText("空腹血糖");
            }
            bloodSugarTimeTv.setText(DateUtils2.getHourMinute(recordTime));
            // A "00:00" time is hidden with INVISIBLE so the view keeps its space in the row.
            if ("00:00".equals(bloodSugarTimeTv.getText().toString())) {
                bloodSugarTimeTv.setVisibility(View.INVISIBLE);
            } else {
                bloodSugarTimeTv.setVisibility(View.VISIBLE);
            }

            // An empty answer skips coloring and leaves the text color the view already has.
            if (!TextUtils.isEmpty(answer)) {
                // A non-numeric answer is treated as zero and so matches no band.
                Double bloodSugar;
                try {
                    bloodSugar = Double.valueOf(answer);
                } catch (NumberFormatException e) {
                    bloodSugar = 0d;
                }
                // The bands are above 0 up to 4.4 (exclusive), 4.4 to 7.0, above 7.0 to 10, above
                // 10 to 15, and above 15. A boundary value such as 7.0 falls in the lower band and
                // 7.01 in the next one. Values of 0 or below match no band.
                if (bloodSugar > 0 && bloodSugar < 4.4) {
                    bloodSugarValueTv.setTextColor(Color.parseColor("#73ccf6"));
                } else if (bloodSugar >= 4.4 && bloodSugar <= 7.0) {
                    bloodSugarValueTv.setTextColor(Color.parseColor("#41c457"));
                } else if (bloodSugar > 7.0 && bloodSugar <= 10) {
                    bloodSugarValueTv.setTextColor(Color.parseColor("#fcc56a"));
                } else if (bloodSugar > 10 && bloodSugar <= 15) {
                    bloodSugarValueTv.setTextColor(Color.parseColor("#ef7c69"));
                } else if (bloodSugar > 15) {
                    bloodSugarValueTv.setTextColor(Color.parseColor("#d63c24"));
                }
            }
        }
    }
}

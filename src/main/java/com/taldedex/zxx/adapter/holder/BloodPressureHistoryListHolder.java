/*
 * Binds one blood pressure history entry into a list row showing answer690/answer691, answer171
 * with a suffix, and a time, and opens BloodPressureResultActivity in "look" mode with the bean
 * when the row is tapped. setData computes a level from 1 to 5 using fixed bands on answer690 and
 * answer691 and colors the value text by it. If the pair matches no band, a level taken from
 * answer690 alone decides the color. getFormatReleaseTime is a separate date reformatter that
 * setData does not call.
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
import com.taldedex.zxx.entity.BloodPressureHistoryItemBean;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.yjx.activity.BloodPressureResultActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BloodPressureHistoryListHolder extends BaseViewHolder<BloodPressureHistoryItemBean> {
    private Context mContext;

    public BloodPressureHistoryListHolder(ViewGroup itemView, Context context) {
        super(itemView, R.layout.item_history_record_blood_pressure_layout);
        this.mContext = context;
    }

    TextView bloodValueTv;
    TextView heartRateValueTv;
    TextView bloodTimeTv;

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns only its date part as "yyyy.MM.dd"; null
     * or empty input returns "", and text that fails to parse prints the error and also returns
     * "".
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
        bloodValueTv = (TextView) findViewById(R.id.item_blood_history_value_tv);
        heartRateValueTv = (TextView) findViewById(R.id.item_blood_history_rate_tv);
        bloodTimeTv = (TextView) findViewById(R.id.item_blood_history_time_tv);

    }

    @Override
    public void onItemViewClick(BloodPressureHistoryItemBean itemBean) {
        super.onItemViewClick(itemBean);
        Intent intent = new Intent(mContext, BloodPressureResultActivity.class);
        intent.putExtra("bean", itemBean);
        intent.putExtra("type", "look");
        mContext.startActivity(intent);
    }

    @Override
    public void setData(BloodPressureHistoryItemBean bloodItem) {
        super.setData(bloodItem);
        if (bloodItem != null) {
            String answer690 = bloodItem.getAnswer690();
            String answer691 = bloodItem.getAnswer691();
            String answer171 = bloodItem.getAnswer171();
            String recordTime = bloodItem.getRecordTime();
            bloodValueTv.setText(answer690 + "/" + answer691);
            // answer171 gets the "分/次" suffix only when present; otherwise the field is cleared so
            // a recycled row shows no earlier value.
            if (!TextUtils.isEmpty(answer171)) {
                heartRateValueTv.setText(answer171 + "分/次");
            } else {
                heartRateValueTv.setText("");
            }
            bloodTimeTv.setText(DateUtils2.getHourMinute(recordTime));
            // A formatted time of "00:00" hides the view with INVISIBLE, which keeps its space so
            // the row layout does not shift.
            if ("00:00".equals(bloodTimeTv.getText().toString())) {
                bloodTimeTv.setVisibility(View.INVISIBLE);
            } else {
                bloodTimeTv.setVisibility(View.VISIBLE);
            }
            // Level 0 means no band has matched yet; level 1 comes from answer690 alone being
            // under 90, before both values are checked.
            int level = 0;
            if (!TextUtils.isEmpty(answer690)) {
                if (Integer.valueOf(answer690) < 90) {
                    level = 1;
                }
            }
            // Color is set only inside this block, so rows missing either value keep their current
            // text color. The checks run in order and each later match overwrites the level, so
            // the highest matching band wins. For example, 150/95 ends at level 3, and 85/120
            // starts at 1 but ends at 5 because answer691 is at least 110.
            if (!TextUtils.isEmpty(answer690) && !TextUtils.isEmpty(answer691)) {
                Integer answer690Int = Integer.valueOf(answer690);
                Integer answer691Int = Integer.valueOf(answer691);
                if (answer690Int >= 90 && answer690Int < 140 && answer691Int >= 60 && answer691Int < 90) {
                    level = 2;
                }

                // && binds tighter than ||, so each band reads as (answer690 in range) or
                // (answer691 in range); one value alone is enough to reach levels 3 to 5.
                if (answer690Int >= 140 && answer690Int < 160 || answer691Int >= 90 && answer691Int < 100) {
                    level = 3;
                }

                if (answer690Int >= 160 && answer690Int < 180 || answer691Int >= 100 && answer691Int < 110) {
                    level = 4;
                }

                if (answer690Int >= 180 || answer691Int >= 110) {
                    level = 5;
                }

                if (level == 1) {
                    bloodValueTv.setTextColor(Color.parseColor("#73ccf6"));
                } else if (level == 2) {
                    bloodValueTv.setTextColor(Color.parseColor("#41c457"));
                } else if (level == 3) {
                    bloodValueTv.setTextColor(Color.parseColor("#fcc56a"));
                } else if (level == 4) {
                    bloodValueTv.setTextColor(Color.parseColor("#ef7c69"));
                } else if (level == 5) {
                    bloodValueTv.setTextColor(Color.parseColor("#d63c24"));
                }

                // Reached when both values fall outside every band. For example, with 120/50 the
                // answer691 of 50 is below 60, so the level 2 test fails and nothing else matches;
                // answer690 alone then gives level 2. Because level is already 1 whenever
                // answer690 is under 90, this fallback only ever lands on levels 2 to 5.
                if (level == 0) {
                    int level690 = 0;
                    if (answer690Int < 90) {
                        level690 = 1;
                    }
                    if (answer690Int >= 90 && answer690Int < 140) {
                        level690 = 2;
                    }

                    if (answer690Int >= 140 && answer690Int < 160) {
                        level690 = 3;
                    }

                    if (answer690Int >= 160 && answer690Int < 180) {
                        level690 = 4;
                    }

                    if (answer690Int >= 180) {
                        level690 = 5;
                    }

                    if (level690 == 1) {
                        bloodValueTv.setTextColor(Color.parseColor("#73ccf6"));
                    } else if (level690 == 2) {
                        bloodValueTv.setTextColor(Color.parseColor("#41c457"));
                    } else if (level690 == 3) {
                        bloodValueTv.setTextColor(Color.parseColor("#fcc56a"));
                    } else if (level690 == 4) {
                        bloodValueTv.setTextColor(Color.parseColor("#ef7c69"));
                    } else if (level690 == 5) {
                        bloodValueTv.setTextColor(Color.parseColor("#d63c24"));
                    }
                }
            }
        }
    }
}

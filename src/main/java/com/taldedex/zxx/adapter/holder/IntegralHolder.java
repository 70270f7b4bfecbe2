/*
 * Shows one points entry as a list row: the source title, the issue and expiry times with Chinese
 * labels, and the amount with a leading plus sign. The times are written exactly as received.
 * getFormatReleaseTime is a separate helper that turns a full timestamp into a dotted date.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.IntegralBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntegralHolder extends BaseViewHolder<IntegralBean> {
    TextView titleTv;
    TextView timeTv;
    TextView valueTv;
    TextView expireTimeTv;

    /**
     * @param dateString 格式 yyyy-MM-dd HH:mm:ss
     * @return 格式 yyyy.MM.dd,为空或解析失败时返回 ""
     */
    public String getFormatReleaseTime(String dateString) {
        // New formatters are built on each call because SimpleDateFormat holds mutable parsing
        // state and is not thread-safe.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        try {
            // parse reads from the start of the string, and the dotted output pattern then drops
            // the hour, minute and second parts.
            if (!TextUtils.isEmpty(dateString)){
                Date date = format1.parse(dateString);
                return format.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public IntegralHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_integral_layout);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        titleTv = (TextView) findViewById(R.id.item_integral_title_tv);
        timeTv = (TextView) findViewById(R.id.item_integral_time_tv);
        valueTv = (TextView) findViewById(R.id.item_integral_value_tv);
        expireTimeTv = (TextView) findViewById(R.id.item_integral_expire_time_tv);
    }

    @Override
    public void onItemViewClick(final IntegralBean object) {
        super.onItemViewClick(object);
    }


    @Override
    public void setData(final IntegralBean object) {
        super.setData(object);
        // A null item leaves all four text views showing what they held before.
        if (object != null) {
            String integral = object.getIntegral();//积分
            String typeName = object.getSourceTitle();//类型
            String createTime = object.getCreateTime();//创建时间
            String expireTime = object.getExpireTime();//过期时间

            titleTv.setText(typeName);//类型

            timeTv.setText("发放时间:" + createTime);//创建时间

            expireTimeTv.setText("失效时间:" + expireTime);//过期时间

            // The amount is always shown as a gain, with a plus sign ahead of the integral text.
            valueTv.setText("+" + integral);

        }


    }

}

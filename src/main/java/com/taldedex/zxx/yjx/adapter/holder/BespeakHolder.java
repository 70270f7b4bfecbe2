/*
 * Binds one appointment to a list row: remark, type title, a status-dependent colour scheme, and
 * the booking time reformatted as the date plus hour:minute. Tapping the row opens the appointment
 * detail screen with the bean attached, started through BespeakActivity so that the result comes
 * back there.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.BespeakActivity;
import com.taldedex.zxx.yjx.activity.MyBespeakDetailActivity;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BespeakHolder extends BaseViewHolder<BespeakPatientBean> {

    private Context mContext;
    private TextView my_bespeak_date;
    private TextView my_bespeak_type;
    private TextView my_bespeak_description;
    private LinearLayout my_bespeak_date_layout;
    private LinearLayout my_bespeak_item_layout;

    /**
     * The context must be a BespeakActivity, because the click handler casts it to start the
     * detail screen for a result.
     */
    public BespeakHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.my_bespeak_item);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        my_bespeak_date = (TextView) findViewById(R.id.my_bespeak_date);
        my_bespeak_date_layout = (LinearLayout) findViewById(R.id.my_bespeak_date_layout);
        my_bespeak_description = (TextView) findViewById(R.id.my_bespeak_description);
        my_bespeak_item_layout = (LinearLayout) findViewById(R.id.my_bespeak_item_layout);
        my_bespeak_type = (TextView) findViewById(R.id.my_bespeak_type);

    }

    @Override
    public void onItemViewClick(final BespeakPatientBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(mContext, MyBespeakDetailActivity.class);
        // The bean travels as the "bean" extra, and the result returns to BespeakActivity tagged
        // with request code 101.
        intent.putExtra("bean", object);
        ((BespeakActivity) mContext).startActivityForResult(intent, 101);
    }

    @Override
    public void setData(BespeakPatientBean object) {
        super.setData(object);
        if (object != null) {
            // A null remark or type title becomes an empty string, so the row never shows the word
            // null after the remark label.
            String remark = object.getRemark() == null ? "" : object.getRemark();
            String typeTitle = object.getTypeTitle() == null ? "" : object.getTypeTitle();

            my_bespeak_description.setText("备注：" + remark);
            my_bespeak_type.setText(typeTitle);


            // Status "0" and "1" give white date text on their own backgrounds, and "2" gives c3
            // text. Any other status, null included, sets none of the three, so the row keeps
            // whatever colours it already had.
            if ("0".equals(object.getStatus())) {
                my_bespeak_date.setTextColor(mContext.getResources().getColor(R.color.white));
                my_bespeak_date_layout.setBackgroundResource(R.drawable.shape_c_one_left_top_bottom_radius_bg);
                my_bespeak_item_layout.setBackgroundResource(R.drawable.shape_c_one_radius_line_bg);
            } else if ("1".equals(object.getStatus())) {
                my_bespeak_date.setTextColor(mContext.getResources().getColor(R.color.white));
                my_bespeak_date_layout.setBackgroundResource(R.drawable.shape_c_two_grey_left_top_bottom_radius_bg);
                my_bespeak_item_layout.setBackgroundResource(R.drawable.shape_c_two_radius_line_bg);
            } else if ("2".equals(object.getStatus())) {
                my_bespeak_date.setTextColor(mContext.getResources().getColor(R.color.c3));
                my_bespeak_date_layout.setBackgroundResource(R.drawable.shape_c_five_grey_left_top_bottom_radius_bg);
                my_bespeak_item_layout.setBackgroundResource(R.drawable.shape_c_five_radius_line_bg);
            }

            my_bespeak_date.setText("");
            try {
                // Expects the "yyyy-MM-dd HH:mm:ss" format. A null or empty time, or a parse
                // failure, leaves the date text empty.
                if (object.getBookTime() != null && !object.getBookTime().isEmpty()) {
                    // A new formatter is made on each bind; it uses the default locale and time
                    // zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = simpleDateFormat.parse(object.getBookTime());
                    // %tF gives year-month-day and %n adds the platform line separator, so the
                    // date and the time land on two lines. %tR gives the 24-hour hour:minute and
                    // drops the seconds, so 14:05:30 shows as 14:05.
                    String ymd = String.format("%tF%n", date);
                    String hm = String.format("%tR", date);
                    my_bespeak_date.setText(ymd + hm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

}

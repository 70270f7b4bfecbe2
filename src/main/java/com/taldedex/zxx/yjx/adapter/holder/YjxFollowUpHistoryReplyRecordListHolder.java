/*
 * Binds one follow-up history record into a list row, showing its title and its record time as a
 * yyyy/MM/dd date. Tapping a row of one particular qType opens a questionnaire detail screen,
 * using the Context passed to the constructor. The two text views looked up in onInitializeView
 * are the ones setData writes into.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.QuestionnaireDetailLookActivity;
import com.taldedex.zxx.yjx.entity.FollowUpHistoryRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YjxFollowUpHistoryReplyRecordListHolder extends BaseViewHolder<FollowUpHistoryRecordBean> {
    private String TAG="FollowUpHistoryReplyRecordListHolder===";
    private TextView title;
    private TextView date;
    /**
     * Context used only to build and start the detail Intent when a row is tapped.
     */
    private Context mContext;

    public YjxFollowUpHistoryReplyRecordListHolder(ViewGroup parent, Context context){
        super(parent, R.layout.item_fp_history_record_layout);
        this.mContext = context;
    }

    @Override
    public void onInitializeView(){
        super.onInitializeView();
        title= (TextView) findViewById(R.id.item_fp_history_record_title_tv);
        date =(TextView) findViewById(R.id.item_fp_history_record_date_tv);
    }

    @Override
    public void onItemViewClick(FollowUpHistoryRecordBean data) {
        super.onItemViewClick(data);
        // The Intent stays null for any qType other than the one checked below, so tapping those
        // rows does nothing.
        Intent intent=null;
        //1001003,表示问卷调查
        if ("100100300000001".equals(data.getqType())){
            intent =new Intent(mContext, QuestionnaireDetailLookActivity.class);
            // The detail screen receives the record's id under the resultId extra.
            intent.putExtra("resultId",data.getId());
        }

        if (null!=intent){
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setData(FollowUpHistoryRecordBean data) {
        super.setData(data);
        if (null!=data){
            title.setText(data.getqTitle());
            // recordTime is read as epoch milliseconds held in a string; a null value leaves the
            // date text empty.
            String dateStr =data.getRecordTime();
            String dateStr1 =null;
            try {
                if (null!=dateStr) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date d1 = new Date(new Long(Long.parseLong(dateStr)));
                    // Formatting with a date-only pattern drops the time of day, using the
                    // device's default time zone.
                    dateStr = sdf1.format(d1);

                    // Parsing the date string back and formatting it with the slash pattern turns
                    // yyyy-MM-dd into yyyy/MM/dd for display.
                    Date d2 = sdf1.parse(dateStr);
                    SimpleDateFormat f2 = new SimpleDateFormat("yyyy/MM/dd");
                    dateStr1 = f2.format(d2);
                }
                if (null!=dateStr1){
                    date.setText(dateStr1);
                }else{
                    date.setText("");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}

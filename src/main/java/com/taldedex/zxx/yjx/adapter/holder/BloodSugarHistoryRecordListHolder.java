/*
 * Binds one blood-sugar record to a plain list row that shows its value in mmol/L and its record
 * time; the row has no delete action. Tapping it opens the assay detail screen for the record's
 * test number. The member id sent with it comes from the hosting BloodSugarRecordListActivity, so
 * the context must be that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.activity.BloodSugarRecordListActivity;
import com.taldedex.zxx.yjx.adapter.BloodSugarHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodSugarHistoryRecordItemBean;

import java.math.BigDecimal;

public class BloodSugarHistoryRecordListHolder extends BaseViewHolder<BloodSugarHistoryRecordItemBean> {
    private TextView title;
    private TextView time;
    private Context mContext;
    private static final String TAG = "BloodHistoryRecordListHolder==";
    private LinearLayout contentLayout;

    public BloodSugarHistoryRecordListHolder(ViewGroup parent, Context context, BloodSugarHistoryRecordListAdapter adapter) {
        // Inflates item_blood_record_content_layout; only the title, time and content views are
        // looked up in it.
        super(parent, R.layout.item_blood_record_content_layout);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        title = (TextView) findViewById(R.id.item_blood_record_title_tv);
        time = (TextView) findViewById(R.id.item_blood_record_time_tv);
        contentLayout = (LinearLayout) findViewById(R.id.item_blood_record_layout);

    }

    @Override
    public void onItemViewClick(final BloodSugarHistoryRecordItemBean object) {
        super.onItemViewClick(object);

    }

    @Override
    public void setData(final BloodSugarHistoryRecordItemBean bean) {
        super.setData(bean);

        if (bean != null){

            String answer = bean.getAnswer();
            // An empty answer clears the title, so a recycled row does not show the previous
            // value.
            if(!TextUtils.isEmpty(answer)){

                title.setText(answer + " mmol/L");
            } else {
                title.setText("");
            }

            time.setText(bean.getRecordTime());
            // The click listener is rebuilt on each bind so that it opens the detail screen for
            // the current bean.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent updateBloodBeintent =  new Intent(mContext, AssayMergeDetailActivity.class);
                    updateBloodBeintent.putExtra("testNo",bean.getTestNo());
                    // Casts the context to read the member id; any other type of context throws
                    // ClassCastException here.
                    updateBloodBeintent.putExtra("memberId",((BloodSugarRecordListActivity)mContext).getMemberId());
                    mContext.startActivity(updateBloodBeintent);
                }
            });
        }
    }

    /**
     * Rounds half up to a whole number, for example 5.5 to 6 and -5.5 to -6. parseInt works
     * because scale 0 leaves no decimal point, and a value outside the int range throws
     * NumberFormatException.
     */
    public int getInt(double d) {
        //若要自己指定保留几位小数。
        BigDecimal bd = new BigDecimal(d);
        // 第一个表示保留的小数点位数，第二个表示处理的模式（ROUND_HALF_UP是四舍五入的模式）
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        String str = bd.toString();
        return Integer.parseInt(str);
    }
}

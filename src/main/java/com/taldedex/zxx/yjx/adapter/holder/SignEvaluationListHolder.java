/*
 * Shows one EvaluationServiceBean as a row with its product title and its modify date, and opens
 * AddEvaluationActivity with the bean's id when the row is tapped. onInitializeView looks up the
 * views, and setData fills them, turning modifyTime into a date.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AddEvaluationActivity;
import com.taldedex.zxx.yjx.entity.EvaluationServiceBean;

import java.text.SimpleDateFormat;

public class SignEvaluationListHolder extends BaseViewHolder<EvaluationServiceBean> {
    private Context mContext;
    private TextView timeTv;
    private TextView titleTv;
    private LinearLayout itemLayout;
    private String TAG = "SignContractListHolder===";

    public SignEvaluationListHolder(ViewGroup parent,
                                    Context context) {
        super(parent, R.layout.item_fp_service_evaluation_list_layout);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        timeTv = (TextView) itemView.findViewById(R.id.item_fp_service_evaluation_time_tv);
        titleTv = (TextView) itemView.findViewById(R.id.item_fp_service_evaluation_title_tv);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_fp_service_evaluation_layout);
    }

    @Override
    public void onItemViewClick(final EvaluationServiceBean bean) {
        super.onItemViewClick(bean);
        Intent intent = new Intent();
        intent.setClass(mContext, AddEvaluationActivity.class);
        // Only the bean's id is passed, under the "id" extra.
        intent.putExtra("id", bean.getId());
        mContext.startActivity(intent);

    }

    @Override
    public void setData(EvaluationServiceBean object) {
        super.setData(object);
        if (object != null) {
            titleTv.setText(object.getProductTitle());

            // modifyTime is read as epoch milliseconds in a string and formatted in the default
            // time zone as a four-digit year, then two-digit month and day, separated by slashes.
            // A null value clears the text. A non-numeric value throws, is caught and logged, and
            // leaves the previous text in place.
            if (object.getModifyTime() != null) {
                try {
                    // A new SimpleDateFormat is built on every bind, and it uses the device's
                    // default locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    String time = format.format(new Long(Long.parseLong(object.getModifyTime())));
                    timeTv.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                timeTv.setText("");
            }


        }
    }
}

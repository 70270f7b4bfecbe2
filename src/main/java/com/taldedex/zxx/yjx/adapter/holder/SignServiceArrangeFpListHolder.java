/*
 * Shows one follow-up distribution entry as a title and a count, and opens the follow-up reminder
 * list when the row is tapped. onInitializeView binds both text views from the item view before
 * setData fills them.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.SignFpRemindListActivity;
import com.taldedex.zxx.yjx.adapter.SignServiceArrangeFpListAdapter;
import com.taldedex.zxx.yjx.entity.SignFollowUpDistributionBean;

public class SignServiceArrangeFpListHolder extends BaseViewHolder<SignFollowUpDistributionBean> {

    private TextView titleTv;
    private TextView numberTv;

    private String TAG = "SignServiceArrangeFpListHolder===";
    /**
     * Context used to start the reminder list activity.
     */
    private Context mContext;
    private final SignServiceArrangeFpListAdapter mAdapter;

    public SignServiceArrangeFpListHolder(ViewGroup parent, Context context, SignServiceArrangeFpListAdapter adapter) {
        super(parent, R.layout.item_sign_fp_distribution_number_layout);
        mContext = context;
        this.mAdapter = adapter;
    }

    @Override
    public void setData(final SignFollowUpDistributionBean data) {
        super.setData(data);
        if (data != null) {
            String type = data.getType();
            if ("mxx_questionnaire_fp".equals(type)||"100100300000001".equals(type)) {

            }
            else if ("mxx_assay_fp".equals(type)||"100100300000002".equals(type)) {
            }
            else if ("mxx_examine_fp".equals(type)||"100100300000003".equals(type)) {

            }
            // Title and count are set the same way whatever the type value is.
            titleTv.setText(data.getTitle());
            numberTv.setText(data.getCount());
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // Both views are found on itemView: numberTv shows the count and titleTv the title.
        numberTv = itemView.findViewById(R.id.item_sign_fp_distribution_number_tv);
        titleTv = itemView.findViewById(R.id.item_sign_fp_distribution_title_tv);
    }

    @Override
    public void onItemViewClick(SignFollowUpDistributionBean data) {
        super.onItemViewClick(data);
        // The reminder list always opens with type "write", and no data from the tapped item is
        // passed along.
        Intent mIntent= new Intent();
        mIntent.setClass(mContext, SignFpRemindListActivity.class);
        mIntent.putExtra("type", "write");
        mContext.startActivity(mIntent);
    }
}

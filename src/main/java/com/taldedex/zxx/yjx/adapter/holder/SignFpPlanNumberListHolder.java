/*
 * Shows one SignFpPlanBean as a row with its title and remaining count, with a top line only at
 * adapter position 0. onInitializeView looks up the three views that setData fills. A tap does
 * nothing beyond the base class, and the adapter passed in is only stored.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.adapter.SignFpPlanNumberListAdapter;
import com.taldedex.zxx.yjx.entity.SignFpPlanBean;

public class SignFpPlanNumberListHolder extends BaseViewHolder<SignFpPlanBean> {
    private Context mContext;
    private TextView titleTv;
    private TextView numberTv;
    private View topLine;
    private String TAG = "SignFpPlanNumberListHolder===";
    private final SignFpPlanNumberListAdapter mAdapter;

    public SignFpPlanNumberListHolder(ViewGroup parent,
                                      Context context, SignFpPlanNumberListAdapter adapter) {
        super(parent, R.layout.item_sign_fp_distribution_number_layout);
        mContext = context;
        this.mAdapter = adapter;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        numberTv = (TextView) itemView.findViewById(R.id.item_sign_fp_distribution_number_tv);
        titleTv = (TextView) itemView.findViewById(R.id.item_sign_fp_distribution_title_tv);
        topLine = itemView.findViewById(R.id.item_sign_fp_distribution_top_layout);
    }

    @Override
    public void onItemViewClick(SignFpPlanBean bean) {
        super.onItemViewClick(bean);

    }

    @Override
    public void setData(SignFpPlanBean object) {
        super.setData(object);
        if (object != null) {
            int adapterPosition = getAdapterPosition();
            // Both branches set visibility because rows are recycled, so a view reused away from
            // position 0 hides the line again.
            if (adapterPosition == 0) {
                topLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
            }
            titleTv.setText(object.getqTitle());
            // The remaining count is shown with the 次 suffix appended through string
            // concatenation, so a count of 3 shows "3次".
            numberTv.setText(object.getResidueExecSum() + "次");
        }
    }
}

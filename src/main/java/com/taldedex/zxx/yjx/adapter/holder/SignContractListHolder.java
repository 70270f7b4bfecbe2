/*
 * Shows one SignContractBean as a list row with its begin and end dates, and opens the contract in
 * SimpleContractWebViewActivity when the row is tapped. onInitializeView looks up the views that
 * setData fills, and the top line is visible only at adapter position 0.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.html5.SimpleContractWebViewActivity;
import com.taldedex.zxx.yjx.entity.SignContractBean;

public class SignContractListHolder extends BaseViewHolder<SignContractBean> {
    private Context mContext;
    private TextView startTimeTV;
    private TextView endTimeTv;
    private View topLine;
    private String TAG = "SignContractListHolder===";

    public SignContractListHolder(ViewGroup parent,
                                  Context context) {
        super(parent, R.layout.item_sign_contract_layout);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        startTimeTV = (TextView) itemView.findViewById(R.id.item_sign_contract_start_time_tv);
        endTimeTv = (TextView) itemView.findViewById(R.id.item_sign_contract_end_time_tv);
        topLine = itemView.findViewById(R.id.item_sign_contract_top_layout);
    }

    @Override
    public void onItemViewClick(final SignContractBean bean) {
        super.onItemViewClick(bean);
        Intent intent = new Intent();
        intent.setClass(mContext, SimpleContractWebViewActivity.class);
        // The web view gets the contract URL under "htmlUrl" and a fixed title under "title"; no
        // other bean data is passed.
        intent.putExtra("htmlUrl", bean.getContractUrl());
        intent.putExtra("title", "签约合同");
        mContext.startActivity(intent);

    }

    @Override
    public void setData(SignContractBean object) {
        super.setData(object);
        // A null bean skips all updates, so the recycled row keeps its previous dates and line
        // visibility.
        if (object != null) {
            int adapterPosition = getAdapterPosition();
            // Both branches are needed because rows are recycled. Without the GONE branch, a view
            // first bound at position 0 would keep its top line when reused further down.
            if(adapterPosition == 0) {
                topLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
            }
            startTimeTV.setText(object.getBeginDate());
            endTimeTv.setText(object.getEndDate());

        }
    }
}

/*
 * Shows one past body analysis in a history list with its test date and score. Tapping the row
 * opens the full result screen for that record.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HumanBodyAnalysisResultsActivity;
import com.taldedex.zxx.entity.HumanBodyAnalysisResultsBean;

//人体分析历史
public class HumanBodyAnalyHistoryHodler extends BaseViewHolder<HumanBodyAnalysisResultsBean> {
    private Context mContext;
    private TextView text_data;
    private TextView text_step;

    public HumanBodyAnalyHistoryHodler(ViewGroup parent, Context context) {
        super(parent, R.layout.activity_human_body_analysis_result_layout_history_item);
        this.mContext = context;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        text_data = (TextView) findViewById(R.id.text_data);
        text_step = (TextView) findViewById(R.id.text_step);


    }

    @Override
    public void onItemViewClick(HumanBodyAnalysisResultsBean object) {
        super.onItemViewClick(object);

        // Only the record id goes to the result screen, in the "id" extra. The screen is started
        // from the context given to the constructor.
        Intent intent = new Intent();
        intent.putExtra("id", object.getId());
        intent.setClass(mContext, HumanBodyAnalysisResultsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(final HumanBodyAnalysisResultsBean object) {
        super.setData(object);
        text_data.setText(object.getTestDate());
        // The score is followed by a space and the points unit character.
        text_step.setText(object.getScore() + " 分");


    }

}

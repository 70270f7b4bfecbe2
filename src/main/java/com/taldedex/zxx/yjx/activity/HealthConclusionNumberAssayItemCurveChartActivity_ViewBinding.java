/*
 * Connects the activity's annotated view fields to the views in its layout, in the form
 * ButterKnife.bind looks up for this activity. The constructor looks up each view by id and
 * assigns it to the matching field; unbind clears every field again and may be called only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.github.mikephil.charting.charts.LineChart2;

public class HealthConclusionNumberAssayItemCurveChartActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; set to null by unbind to mark the bindings as cleared.
     */
    private HealthConclusionNumberAssayItemCurveChartActivity target;

    /**
     * With no source view given, the views are searched in the window's decor view.
     */
    public HealthConclusionNumberAssayItemCurveChartActivity_ViewBinding(HealthConclusionNumberAssayItemCurveChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthConclusionNumberAssayItemCurveChartActivity_ViewBinding(HealthConclusionNumberAssayItemCurveChartActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.mRefValueTv = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_refvalue_tv, "field 'mRefValueTv'", TextView.class);
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_answer_unit_tv, "field 'mUnitTv'", TextView.class);
        target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_answer_tv, "field 'mAnswerTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.assay_item_name_from_hospital_tv, "field 'mNameTv'", TextView.class);
        target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.assay_item_from_hospital_arrow_img, "field 'mArrowImg'", ImageView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.assay_item_from_hospital_time_tv, "field 'mTimeTv'", TextView.class);
        target.mHospitalTv = Utils.findRequiredViewAsType(source, R.id.assay_item_from_hospital_name_tv, "field 'mHospitalTv'", TextView.class);
        target.mSourceLayoutTv = Utils.findRequiredViewAsType(source, R.id.assay_item_from_hospital_layout, "field 'mSourceLayoutTv'", LinearLayout.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_line_chart, "field 'mLineChart'", LineChart2.class);
    }

    @Override
    public void unbind() {
        HealthConclusionNumberAssayItemCurveChartActivity target = this.target;
        // A second call to unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references held by the activity.
        target.mRefValueTv = null;
        target.mUnitTv = null;
        target.mAnswerTv = null;
        target.mNameTv = null;
        target.mArrowImg = null;
        target.mTimeTv = null;
        target.mHospitalTv = null;
        target.mSourceLayoutTv = null;
        target.mSwipeLayout = null;
        target.mLineChart = null;


    }
}

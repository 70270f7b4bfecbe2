/*
 * Connects HealthConclusionFuMuTouXiPdCurveChartActivity to its inflated layout. The constructor
 * looks up each view by id in the source view and stores it in the matching activity field. It
 * also routes taps on the recent-count label to the activity's onClick through a debouncing
 * listener. unbind reverses this by clearing every field and the click listener, and it may be
 * called only once per instance.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.github.mikephil.charting.charts.LineChart2;

public class HealthConclusionFuMuTouXiPdCurveChartActivity_ViewBinding implements Unbinder {
    private HealthConclusionFuMuTouXiPdCurveChartActivity target;

    private View recentNumClickView;

    public HealthConclusionFuMuTouXiPdCurveChartActivity_ViewBinding(HealthConclusionFuMuTouXiPdCurveChartActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public HealthConclusionFuMuTouXiPdCurveChartActivity_ViewBinding(final HealthConclusionFuMuTouXiPdCurveChartActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing from the layout or
        // the view has another type.
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_answer_unit_tv, "field 'mUnitTv'", TextView.class);
        target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_answer_tv, "field 'mAnswerTv'", TextView.class);
        View view;
        // This label is looked up once and serves as both the field and the click source, which is
        // kept in recentNumClickView for unbind.
        view = Utils.findRequiredView(source, R.id.health_conclusion_pd_recent_num_tv, "field 'mRecentNumTv' and method 'onClick'");
        target.mRecentNumTv = Utils.castView(view, R.id.health_conclusion_pd_recent_num_tv, "field 'mRecentNumTv'", TextView.class);
        recentNumClickView = view;
        // Taps that follow each other too quickly are dropped, so a fast double tap opens one
        // popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_pd_question_title_tv, "field 'mTitleTv'", TextView.class);
        target.mLineChartPointDesTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_pd_line_lineChart_des_tv, "field 'mLineChartPointDesTv'", TextView.class);
        target.fuMuTouXiPdQuestionRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_pd_question_recyclerView, "field 'fuMuTouXiPdQuestionRecycleView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.head_conclusion_assay_item_line_chart, "field 'mLineChart'", LineChart2.class);
    }

    @Override
    public void unbind() {
        HealthConclusionFuMuTouXiPdCurveChartActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnitTv = null;
        target.mAnswerTv = null;
        target.mRecentNumTv = null;
        target.mTitleTv = null;
        target.mLineChartPointDesTv = null;
        target.fuMuTouXiPdQuestionRecycleView = null;
        target.mSwipeLayout = null;
        target.mLineChart = null;

        // Removing the listener drops the reference to the activity held by the anonymous click
        // handler.
        recentNumClickView.setOnClickListener(null);
        recentNumClickView = null;
    }
}

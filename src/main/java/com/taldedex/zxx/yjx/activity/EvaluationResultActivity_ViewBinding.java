/*
 * Looks up the result activity's required RecyclerView and back TextView under the given root view
 * and stores them in its fields; unbind nulls them again. No click listeners are attached, and a
 * second unbind throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class EvaluationResultActivity_ViewBinding implements Unbinder {
    private EvaluationResultActivity target;

    public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // class.
        target.FpServiceEvaluationRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_evaluation_result_recyclerView, "field 'FpServiceEvaluationRecyclerView'", RecyclerView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_evaluation_result_back_tv, "field 'backTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EvaluationResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.FpServiceEvaluationRecyclerView = null;
        target.backTv = null;
    }
}

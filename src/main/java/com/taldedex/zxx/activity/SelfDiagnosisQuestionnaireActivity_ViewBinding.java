/*
 * Binds SelfDiagnosisQuestionnaireActivity's content layout, sum text, btnUp and btnNext buttons
 * and two image views by id from a root view, by default the window's decor view. Clicks on both
 * buttons go to the activity's single onClick through ButterKnife's DebouncingOnClickListener. The
 * two button views are also kept in fields of this binding, so unbind can detach their listeners
 * after clearing the activity's fields; a second unbind throws IllegalStateException.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelfDiagnosisQuestionnaireActivity_ViewBinding implements Unbinder {
  private SelfDiagnosisQuestionnaireActivity target;

  private View view7f090bbc;

  private View view7f090bbb;

  public SelfDiagnosisQuestionnaireActivity_ViewBinding(SelfDiagnosisQuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfDiagnosisQuestionnaireActivity_ViewBinding(final SelfDiagnosisQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.self_diagnosis_content_layout, "field 'mLinearlayout'", LinearLayout.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.self_diagnosis_tv_sum_tv, "field 'tv_sum'", TextView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the same view is needed
    // both for the cast field and for the click listener.
    view = Utils.findRequiredView(source, R.id.self_diagnosis_btn_up, "field 'btnUp' and method 'onClick'");
    target.btnUp = Utils.castView(view, R.id.self_diagnosis_btn_up, "field 'btnUp'", TextView.class);
    view7f090bbc = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on an earlier one, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_diagnosis_btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.self_diagnosis_btn_next, "field 'btnNext'", TextView.class);
    view7f090bbb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfDiagnosisQuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearlayout = null;
    target.tv_sum = null;
    target.btnUp = null;
    target.btnNext = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // them.
    view7f090bbc.setOnClickListener(null);
    view7f090bbc = null;
    view7f090bbb.setOnClickListener(null);
    view7f090bbb = null;
  }
}

/*
 * Wires the blood-pressure activity's view fields and click handling to the inflated layout, and
 * removes that wiring again on request. The two-argument constructor looks up each required view
 * by id and stores it in the activity's fields. It also routes clicks on the time row, the save
 * button and the delete button to the activity's onClick, and keeps its own references to those
 * three views so unbind can detach their listeners. unbind must follow construction and may run
 * only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.view.LastInputEditText;

public class UpdateBaseBodyInfoBloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private UpdateBaseBodyInfoBloodPressureActivity target;

  private View timeLayoutView;
  private View saveButtonView;
  private View deleteButtonView;

  public UpdateBaseBodyInfoBloodPressureActivity_ViewBinding(
      UpdateBaseBodyInfoBloodPressureActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    UpdateBaseBodyInfoBloodPressureActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shouRuoTv = null;
    target.ShuZhangTv = null;
    target.timeTV = null;
    target.editLayout = null;
    target.timeLayout = null;
    target.timeArrowLayout = null;

    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }

  public UpdateBaseBodyInfoBloodPressureActivity_ViewBinding(
      final UpdateBaseBodyInfoBloodPressureActivity target, View source) {
    this.target = target;

    target.shouRuoTv = Utils.findRequiredViewAsType(source, R.id.base_body_info_shou_ruo_tv, "field 'shouRuoTv'", LastInputEditText.class);
    target.ShuZhangTv = Utils.findRequiredViewAsType(source, R.id.base_body_info_shu_zhang_tv, "field 'ShuZhangTv'", LastInputEditText.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.base_body_info_shu_time_tv, "field 'timeTV'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.blood_modify_edit_layout, "field 'editLayout'", LinearLayout.class);
    // The time row is looked up once and serves both as a field and as a click source, so the same
    // view is cast for the field and also kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.base_body_info_shu_time_layout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.base_body_info_shu_time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeArrowLayout = Utils.findRequiredViewAsType(source, R.id.base_body_info_blood_pressure_time_layout, "field 'timeArrowLayout'", RelativeLayout.class);
    // The save and delete buttons are click-only: no activity field receives them, and only this
    // object holds their references.
    view = Utils.findRequiredView(source, R.id.blood_modify_save_btn, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_modify_del_btn, "method 'onClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}

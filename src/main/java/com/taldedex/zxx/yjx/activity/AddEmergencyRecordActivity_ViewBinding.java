/*
 * Connects AddEmergencyRecordActivity's three view fields to views found by id under a root view.
 * Clicks on the start-time and end-time layouts go to the activity's onClick through debouncing
 * listeners, which suppress rapid repeat clicks. unbind clears the fields and listeners, and it
 * may run only once per binding.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddEmergencyRecordActivity_ViewBinding implements Unbinder {
  private AddEmergencyRecordActivity target;

  private View startTimeLayoutView;

  private View endTimeLayoutView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public AddEmergencyRecordActivity_ViewBinding(AddEmergencyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEmergencyRecordActivity_ViewBinding(final AddEmergencyRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.recordTimeTv = Utils.findRequiredViewAsType(source, R.id.add_emergency_record_start_time_tv, "field 'recordTimeTv'", TextView.class);
    // The end-time layout view is both the endTimeTv field and a click target. castView fails
    // unless that view really is a TextView.
    view = Utils.findRequiredView(source, R.id.add_emergency_record_end_time_layout, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.add_emergency_record_end_time_layout, "field 'endTimeTv'", TextView.class);
    // Kept in a field only so unbind can detach its listener later.
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.add_emergency_record_remark_edt, "field 'remarkEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_emergency_record_start_time_layout, "method 'onClick'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEmergencyRecordActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordTimeTv = null;
    target.endTimeTv = null;
    target.remarkEdt = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding it.
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
  }
}

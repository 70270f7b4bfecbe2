/*
 * Connects BloodPressureResultActivity's annotated fields and click handler to views in a layout.
 * The constructor looks up each view by id, stores it on the target, and wires the save and
 * restart buttons to target.onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class BloodPressureResultActivity_ViewBinding implements Unbinder {
  private BloodPressureResultActivity target;

  private View savePressureView;

  private View restartPressureView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set; the
   * activity calls ButterKnife.bind after setContentView.
   */
  public BloodPressureResultActivity_ViewBinding(BloodPressureResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureResultActivity_ViewBinding(final BloodPressureResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type fails with an error naming the field
    // given in the string.
    target.bloodValueTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_value_tv, "field 'bloodValueTv'", TextView.class);
    target.heartRateValueTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_heart_value_tv, "field 'heartRateValueTv'", TextView.class);
    target.bloodStatusTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_status_tv, "field 'bloodStatusTv'", TextView.class);
    target.bloodDataDesTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_data_des_tv, "field 'bloodDataDesTv'", TextView.class);
    target.bloodTimeTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_time_tv, "field 'bloodTimeTv'", TextView.class);
    target.bloodSourceTv = Utils.findRequiredViewAsType(source, R.id.blood_pressure_source_tv, "field 'bloodSourceTv'", TextView.class);
    target.bloodPressureBottomLayout = Utils.findRequiredViewAsType(source, R.id.blood_pressure_bottom_layout, "field 'bloodPressureBottomLayout'", LinearLayout.class);
    target.heartRateLayout = Utils.findRequiredViewAsType(source, R.id.blood_pressure_heart_value_layout, "field 'heartRateLayout'", LinearLayout.class);
    // Both buttons go to the same target.onClick, which switches on the view id. The views are
    // kept here so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_save_pressure, "method 'onClick'");
    savePressureView = view;
    // The debouncing listener ignores rapid repeated taps, so one quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart_pressure, "method 'onClick'");
    restartPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureResultActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bloodValueTv = null;
    target.heartRateValueTv = null;
    target.bloodStatusTv = null;
    target.bloodDataDesTv = null;
    target.bloodTimeTv = null;
    target.bloodSourceTv = null;
    target.bloodPressureBottomLayout = null;
    target.heartRateLayout = null;

    savePressureView.setOnClickListener(null);
    savePressureView = null;
    restartPressureView.setOnClickListener(null);
    restartPressureView = null;
  }
}

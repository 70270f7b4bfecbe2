/*
 * Binds the activity's views and clicks. Each required view is looked up by id and assigned to the
 * activity's field, and the reconnect, start, history and usage-method views each get a debounced
 * listener that forwards to the activity's onClick. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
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
import com.taldedex.zxx.yjx.view.DashboardView1;

public class SocketPressureActivity_ViewBinding implements Unbinder {
  private SocketPressureActivity target;

  private View reconnectBtnView;
  private View startPressureView;
  private View tempHistoryBtnView;
  private View bloodUseMethodView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public SocketPressureActivity_ViewBinding(SocketPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field or method if the id is missing from the
   * layout or the view has the wrong type.
   */
  public SocketPressureActivity_ViewBinding(final SocketPressureActivity target, View source) {
    this.target = target;

    // The back layout gets no listener here; the activity sets its own in initIntentData.
    target.bleLeftLayout = Utils.findRequiredViewAsType(source, R.id.ble_left_layout, "field 'bleLeftLayout'", RelativeLayout.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ble_reconnection_btn, "field 'reconnectBtn' and method 'onClick'");
    target.reconnectBtn = Utils.castView(view, R.id.ble_reconnection_btn, "field 'reconnectBtn'", TextView.class);
    reconnectBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the first, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_pressure_layout, "field 'startPressureLayout' and method 'onClick'");
    target.startPressureLayout = Utils.castView(view, R.id.start_pressure_layout, "field 'startPressureLayout'", LinearLayout.class);
    startPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dashboardView1 = Utils.findRequiredViewAsType(source, R.id.dashboard_view_1, "field 'dashboardView1'", DashboardView1.class);
    target.processValueStatusTv = Utils.findRequiredViewAsType(source, R.id.socket_pressure_process_value_status_tv, "field 'processValueStatusTv'", TextView.class);
    // The history and usage-method views have no field; only their view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.temp_history_btn, "method 'onClick'");
    tempHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_use_method_tv, "method 'onClick'");
    bloodUseMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocketPressureActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bleLeftLayout = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.reconnectBtn = null;
    target.startPressureLayout = null;
    target.dashboardView1 = null;
    target.processValueStatusTv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    reconnectBtnView.setOnClickListener(null);
    reconnectBtnView = null;
    startPressureView.setOnClickListener(null);
    startPressureView = null;
    tempHistoryBtnView.setOnClickListener(null);
    tempHistoryBtnView = null;
    bloodUseMethodView.setOnClickListener(null);
    bloodUseMethodView = null;
  }
}

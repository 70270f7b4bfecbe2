/*
 * Connects SocketSugarActivity's annotated fields to views in its layout and routes clicks on
 * three views to its onClick. The constructor looks up each view by ID, casts it to the field's
 * type, and keeps the clickable views so unbind can detach their listeners. unbind then clears
 * every field, and a second call throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SocketSugarActivity_ViewBinding implements Unbinder {
  private SocketSugarActivity target;

  private View view7f0901a7;

  private View view7f090c86;

  private View view7f0901d4;

  public SocketSugarActivity_ViewBinding(SocketSugarActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SocketSugarActivity_ViewBinding(final SocketSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.ble_reconnection_btn, "field 'reconnectBtn' and method 'onClick'");
    target.reconnectBtn = Utils.castView(view, R.id.ble_reconnection_btn, "field 'reconnectBtn'", TextView.class);
    view7f0901a7 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // view to the activity's onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bleLeftLayout = Utils.findRequiredViewAsType(source, R.id.ble_left_layout, "field 'bleLeftLayout'", RelativeLayout.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.processValueTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_process_value_tv, "field 'processValueTv'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // This view has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.temp_history_btn, "method 'onClick'");
    view7f090c86 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_sugar_use_method_tv, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocketSugarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reconnectBtn = null;
    target.bleLeftLayout = null;
    target.tvSn = null;
    target.processValueTv = null;
    target.tvStatus = null;

    // The stored views let unbind remove listeners that still point at the activity.
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090c86.setOnClickListener(null);
    view7f090c86 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}

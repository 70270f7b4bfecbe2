/*
 * Binds the activity's three view fields by their IDs from a source view, and sets them to null
 * again on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class AddNewAppointmentActivity_ViewBinding implements Unbinder {
  private AddNewAppointmentActivity target;

  public AddNewAppointmentActivity_ViewBinding(AddNewAppointmentActivity target) {
    // Uses the window's decor view as the source, so all three views must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewAppointmentActivity_ViewBinding(AddNewAppointmentActivity target, View source) {
    this.target = target;

    // Fails if a view is missing or has the wrong type, and the message names the field.
    target.mAppointmentRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mAppointmentRecordRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewAppointmentActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppointmentRecordRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
  }
}

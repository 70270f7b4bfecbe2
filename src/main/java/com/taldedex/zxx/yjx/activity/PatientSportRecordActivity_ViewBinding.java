/*
 * Binds the activity's refreshable list. The constructors find the view with the list's id in the
 * given root (by default the window's decor view) and assign it to mRecyclerView, and unbind
 * clears that field again.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class PatientSportRecordActivity_ViewBinding implements Unbinder {
  private PatientSportRecordActivity target;

  public PatientSportRecordActivity_ViewBinding(PatientSportRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientSportRecordActivity_ViewBinding(PatientSportRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientSportRecordActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

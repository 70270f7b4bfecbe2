/*
 * Generated Butter Knife binder that finds the record list and the no-network image in a source
 * view and assigns them to the activity's fields; unbind clears them again.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.NoRefreshRecyclerView;
import com.taldedex.zxx.R;

/**
 * Butter Knife binder for BloodPressureHistoryRecordActivity: the record list and the no-network image.
 */
public class BloodPressureHistoryRecordActivity_ViewBinding implements Unbinder {
  private BloodPressureHistoryRecordActivity target;

  public BloodPressureHistoryRecordActivity_ViewBinding(BloodPressureHistoryRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. findRequiredViewAsType throws if an id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureHistoryRecordActivity_ViewBinding(final BloodPressureHistoryRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", NoRefreshRecyclerView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BloodPressureHistoryRecordActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetWorkView = null;
  }
}

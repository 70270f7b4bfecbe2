/*
 * Fills the activity's RefreshRecyclerView field from a view tree by id and clears it on unbind;
 * the one-argument constructor searches the activity window's decor view.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class LifeRecordActivity_ViewBinding implements Unbinder {
  private LifeRecordActivity target;

  public LifeRecordActivity_ViewBinding(LifeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeRecordActivity_ViewBinding(LifeRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    LifeRecordActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

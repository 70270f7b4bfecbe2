/*
 * Binds BloodSugarHistoryRecordActivity's no-network image and recycler view fields from the
 * layout by id, and clears both fields on unbind. A second unbind throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.NoRefreshRecyclerView;

import com.taldedex.zxx.R;

public class BloodSugarHistoryRecordActivity_ViewBinding implements Unbinder {
  private BloodSugarHistoryRecordActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public BloodSugarHistoryRecordActivity_ViewBinding(BloodSugarHistoryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugarHistoryRecordActivity_ViewBinding(BloodSugarHistoryRecordActivity target,
      View source) {
    this.target = target;

    // Both lookups are required and fail, naming the field, if the id is missing or the view has
    // another type.
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", NoRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodSugarHistoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetWorkView = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects the activity's four @BindView fields to the views with matching ids, and clears them
 * again on unbind. Each lookup is required, so a missing view or a view of the wrong type throws
 * during binding.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class BaseBodyInfoBloodPressureRecordListActivity_ViewBinding implements Unbinder {
  private BaseBodyInfoBloodPressureRecordListActivity target;

  /**
   * Searches the window's decor view, so it must run after setContentView, when the layout's views
   * exist.
   */
  public BaseBodyInfoBloodPressureRecordListActivity_ViewBinding(
      BaseBodyInfoBloodPressureRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseBodyInfoBloodPressureRecordListActivity_ViewBinding(
      BaseBodyInfoBloodPressureRecordListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blood_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mAddBloodBtn = Utils.findRequiredViewAsType(source, R.id.add_blood_data_btn, "field 'mAddBloodBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseBodyInfoBloodPressureRecordListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mAddBloodBtn = null;
  }
}

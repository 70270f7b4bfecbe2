/*
 * Finds the four views the activity marks with @BindView inside a root view (by default the
 * activity's window decor view) and assigns them to its fields. unbind clears those fields and may
 * only be called once.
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

public class BloodPressureRecordListActivity_ViewBinding implements Unbinder {
  private BloodPressureRecordListActivity target;

  public BloodPressureRecordListActivity_ViewBinding(BloodPressureRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureRecordListActivity_ViewBinding(BloodPressureRecordListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing or has another
    // view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blood_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mAddBloodBtn = Utils.findRequiredViewAsType(source, R.id.add_blood_data_btn, "field 'mAddBloodBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureRecordListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mAddBloodBtn = null;
  }
}

/*
 * Fills the four @BindView fields of BloodSugarRecordListActivity by looking up their ids in a
 * source view, and clears them again on unbind.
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

public class BloodSugarRecordListActivity_ViewBinding implements Unbinder {
  private BloodSugarRecordListActivity target;

  public BloodSugarRecordListActivity_ViewBinding(BloodSugarRecordListActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugarRecordListActivity_ViewBinding(BloodSugarRecordListActivity target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blood_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mAddBloodBtn = Utils.findRequiredViewAsType(source, R.id.add_blood_data_btn, "field 'mAddBloodBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodSugarRecordListActivity target = this.target;
    // A second unbind throws instead of passing silently, since the target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mAddBloodBtn = null;
  }
}

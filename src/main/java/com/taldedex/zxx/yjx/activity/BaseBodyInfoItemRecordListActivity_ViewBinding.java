/*
 * Fills the activity's four @BindView fields by looking up each id under a source view. When only
 * the activity is given, the source is its window's decor view. Each lookup fails if the view is
 * missing or has the wrong type. unbind nulls the fields and refuses a second call.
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

public class BaseBodyInfoItemRecordListActivity_ViewBinding implements Unbinder {
  private BaseBodyInfoItemRecordListActivity target;

  public BaseBodyInfoItemRecordListActivity_ViewBinding(
      BaseBodyInfoItemRecordListActivity target) {
    // Uses the decor view so the lookups cover the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BaseBodyInfoItemRecordListActivity_ViewBinding(BaseBodyInfoItemRecordListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.body_item_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mAddBloodBtn = Utils.findRequiredViewAsType(source, R.id.add_blood_data_btn, "field 'mAddBloodBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseBodyInfoItemRecordListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mAddBloodBtn = null;
  }
}

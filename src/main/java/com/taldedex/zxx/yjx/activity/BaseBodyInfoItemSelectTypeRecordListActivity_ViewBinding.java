/*
 * Fills the activity's four @BindView fields by looking up each id under a source view; when only
 * the activity is given, that source is the window's decor view. unbind clears the fields again.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, naming the field
 * in its message.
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

public class BaseBodyInfoItemSelectTypeRecordListActivity_ViewBinding implements Unbinder {
  private BaseBodyInfoItemSelectTypeRecordListActivity target;

  public BaseBodyInfoItemSelectTypeRecordListActivity_ViewBinding(
      BaseBodyInfoItemSelectTypeRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseBodyInfoItemSelectTypeRecordListActivity_ViewBinding(
      BaseBodyInfoItemSelectTypeRecordListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.body_item_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    target.mAddBloodBtn = Utils.findRequiredViewAsType(source, R.id.add_blood_data_btn, "field 'mAddBloodBtn'", TextView.class);
  }

  /**
   * Nulls the bound fields once; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BaseBodyInfoItemSelectTypeRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mAddBloodBtn = null;
  }
}

/*
 * Assigns the drug-list activity's recycler view, empty image and no-network image from the
 * layout, and clears them again on unbind; it installs no listeners.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class AddUseDrugRecommendMoreDrugListActivity_ViewBinding implements Unbinder {
  private AddUseDrugRecommendMoreDrugListActivity target;

  public AddUseDrugRecommendMoreDrugListActivity_ViewBinding(
      AddUseDrugRecommendMoreDrugListActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddUseDrugRecommendMoreDrugListActivity_ViewBinding(
      AddUseDrugRecommendMoreDrugListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type differs from the field's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.archive_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddUseDrugRecommendMoreDrugListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
  }
}

/*
 * Sets DiseaseProjectItemListActivity's refreshable list and its empty and no-network images from
 * matching ids. Taps on both images go to the activity's onClick. The two images are kept in
 * fields so unbind can remove their listeners before dropping them.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import cn.lemon.view.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of DiseaseProjectItemListActivity: looks up its bound views and routes their clicks.
 */
public class DiseaseProjectItemListActivity_ViewBinding implements Unbinder {
  private DiseaseProjectItemListActivity target;
  private View viewEmpty;
  private View viewNetwork;

  public DiseaseProjectItemListActivity_ViewBinding(DiseaseProjectItemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseProjectItemListActivity_ViewBinding(final DiseaseProjectItemListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    // The empty-state image is both a field and a click target, so it is looked up once and then
    // cast. A missing id or wrong type fails here.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    viewNetwork = view;
    // Same handler as the empty view. onClick tells the two apart by the view passed in, and the
    // debouncing listener collapses quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseProjectItemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    // target.mEmptyView is already null here, so the listener is removed through the kept
    // reference, which stays valid until it is cleared on the next line.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
  }
}

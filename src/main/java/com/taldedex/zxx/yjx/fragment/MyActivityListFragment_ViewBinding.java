/*
 * Looks up the fragment's recycler view and its two image views in the source view and stores them
 * in the fragment's fields. Clicks on both images go through a debouncing listener to the
 * fragment's single onClick method. The two clickable views are kept in fields so unbind can
 * detach their listeners later. Unbind may run only once per binding.
 */
package com.taldedex.zxx.yjx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class MyActivityListFragment_ViewBinding implements Unbinder {
  private MyActivityListFragment target;

  private View viewClinicEmpty;

  private View viewContactNoNetwork;

  public MyActivityListFragment_ViewBinding(final MyActivityListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.assary_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clinic_empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.clinic_empty, "field 'mEmptyView'", ImageView.class);
    viewClinicEmpty = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick receives at most one of
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_no_network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.contact_no_network, "field 'mNoNetWorkView'", ImageView.class);
    viewContactNoNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyActivityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the fragment.
    viewClinicEmpty.setOnClickListener(null);
    viewClinicEmpty = null;
    viewContactNoNetwork.setOnClickListener(null);
    viewContactNoNetwork = null;
  }
}

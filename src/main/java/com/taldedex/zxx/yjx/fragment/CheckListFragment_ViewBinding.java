/*
 * ButterKnife view binding for CheckListFragment. The constructor finds the recycler view and both
 * image views in the given root, stores them in the fragment's fields and routes clicks on the two
 * images to the fragment's onClick. unbind undoes all of it.
 */
package com.taldedex.zxx.yjx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class CheckListFragment_ViewBinding implements Unbinder {
  private CheckListFragment target;

  private View viewClinicEmpty;

  private View viewContactNoNetwork;

  public CheckListFragment_ViewBinding(final CheckListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.assary_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clinic_empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.clinic_empty, "field 'mEmptyView'", ImageView.class);
    viewClinicEmpty = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // refreshes.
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
    CheckListFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    viewClinicEmpty.setOnClickListener(null);
    viewClinicEmpty = null;
    viewContactNoNetwork.setOnClickListener(null);
    viewContactNoNetwork = null;
  }
}

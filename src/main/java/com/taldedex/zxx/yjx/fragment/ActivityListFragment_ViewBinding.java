/*
 * Binds ActivityListFragment's three view fields from its layout and routes clicks on the empty
 * and no-network images to the fragment's onClick. The constructor looks each id up in source and
 * fails if a view is missing or of the wrong type. unbind releases the fields and click listeners
 * and may run only once; a second call throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View viewClinicEmpty;

  private View viewContactNoNetwork;

  public ActivityListFragment_ViewBinding(final ActivityListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.assary_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clinic_empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.clinic_empty, "field 'mEmptyView'", ImageView.class);
    viewClinicEmpty = view;
    // A debounced listener, so quick repeated taps collapse into a single onClick call.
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
    ActivityListFragment target = this.target;
    // The target is nulled first, so this check is what rejects a second unbind.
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

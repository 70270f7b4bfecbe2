/*
 * Connects HistoryUseDrugFragment's annotated fields to the views in its layout and sends clicks
 * on both the empty and the no-network image to the fragment's onClick. The constructor looks up
 * each required view, casts it and stores it on the target; unbind clears those fields and removes
 * the click listeners.
 */
package com.taldedex.zxx.yjx.fragment.userdrugrecord;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class HistoryUseDrugFragment_ViewBinding implements Unbinder {
  private HistoryUseDrugFragment target;

  /**
   * These view references are kept so that unbind can remove their click listeners.
   */
  private View noNetworkView;

  private View emptyView;

  public HistoryUseDrugFragment_ViewBinding(final HistoryUseDrugFragment target, View source) {
    this.target = target;

    // The lookup is for a required view, and the description string names the field in the error
    // raised when the id is absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.noNetwork, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.noNetwork, "field 'mNoNetWorkView'", ImageView.class);
    noNetworkView = view;
    // DebouncingOnClickListener drops a click that follows closely on another one, so rapid taps
    // start a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryUseDrugFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetWorkView = null;
    target.mEmptyView = null;

    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}

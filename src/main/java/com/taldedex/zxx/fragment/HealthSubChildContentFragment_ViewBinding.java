/*
 * Connects HealthSubChildContentFragment to its layout: the constructor looks up the list and the
 * two images and sends clicks on either image to the fragment's onClick. unbind reverses this and
 * may run only once per binding.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class HealthSubChildContentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats a second call as an error.
   */
  private HealthSubChildContentFragment target;

  /**
   * Clicked views are kept so their listeners can be removed in unbind.
   */
  private View viewEmptyIv;

  private View viewNetworkIv;

  @UiThread
  public HealthSubChildContentFragment_ViewBinding(final HealthSubChildContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    viewEmptyIv = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps starts one reload
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    viewNetworkIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSubChildContentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    viewEmptyIv.setOnClickListener(null);
    viewEmptyIv = null;
    viewNetworkIv.setOnClickListener(null);
    viewNetworkIv = null;
  }
}

/*
 * Uses ButterKnife to bind the activity's recycler view and two image fields to views found under
 * a root view. Clicks on either image go to the activity's onClick through a debouncing listener.
 * unbind clears the fields and listeners and may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class ConferenceServiceActivity_ViewBinding implements Unbinder {
  private ConferenceServiceActivity target;

  /**
   * Kept so unbind can remove the click listener from the empty image.
   */
  private View view2131297292;

  /**
   * Kept so unbind can remove the click listener from the network image.
   */
  private View view2131298528;

  public ConferenceServiceActivity_ViewBinding(ConferenceServiceActivity target) {
    // When only the activity is given, the window's decor view is the root.
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceServiceActivity_ViewBinding(final ConferenceServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is not found under the root.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    view2131298528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceServiceActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;

    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298528.setOnClickListener(null);
    view2131298528 = null;
  }
}

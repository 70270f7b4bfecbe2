/*
 * Wires CollegeMsgListActivity's annotated fields and its onClick for ButterKnife. The constructor
 * finds each view by id under the source view, assigns the fields and attaches debounced listeners
 * that forward to target.onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class CollegeMsgListActivity_ViewBinding implements Unbinder {
  private CollegeMsgListActivity target;

  /**
   * The two clickable views are kept in fields so unbind can remove their listeners later.
   */
  private View view7f090369;
  private View view7f0907a5;

  @UiThread
  public CollegeMsgListActivity_ViewBinding(CollegeMsgListActivity target) {
    // With no source given, lookup starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeMsgListActivity_ViewBinding(final CollegeMsgListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_list_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    view7f090369 = view;
    // DebouncingOnClickListener debounces taps, so rapid repeats on the image reach onClick once
    // instead of firing several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    view7f0907a5 = view;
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
    CollegeMsgListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;

    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
  }
}

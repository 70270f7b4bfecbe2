/*
 * Connects AddDayFoodActivity's fields and click handler to its layout. The constructor looks up
 * each required view under a root view and stores it in the activity's fields. It also attaches
 * debouncing click listeners to the empty image, the no-network image and the clear area, all of
 * which forward to the activity's onClick. unbind later nulls those fields and removes the
 * listeners. recyclerView is not bound here.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddDayFoodActivity_ViewBinding implements Unbinder {
  private AddDayFoodActivity target;

  private View viewEmpty;

  private View viewNetwork;

  private View viewClearRel;

  public AddDayFoodActivity_ViewBinding(AddDayFoodActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddDayFoodActivity_ViewBinding(final AddDayFoodActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field description is the text used if the required view is missing or of the
    // wrong type.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hsv = Utils.findRequiredViewAsType(source, R.id.add_food_scroll, "field 'hsv'", HorizontalScrollView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.add_day_food_scroll_ll, "field 'scrollLayout'", LinearLayout.class);
    // The clear area only receives a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.add_day_food_clear_iv_rel, "method 'onClick'");
    viewClearRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDayFoodActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.clear_iv = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.hsv = null;
    target.scrollLayout = null;

    // The stored click views let their listeners be removed, so the views no longer reference the
    // activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewClearRel.setOnClickListener(null);
    viewClearRel = null;
  }
}

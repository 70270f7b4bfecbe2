/*
 * Connects TypeOneDetailActivity's fields and click handler to views found in a root view. It
 * assigns the list and tab strip, and sends clicks on the share and like views to onClick without
 * storing those views on the activity. unbind, allowed once, clears the fields and detaches both
 * listeners.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.google.android.material.tabs.TabLayout;

public class TypeOneDetailActivity_ViewBinding implements Unbinder {
  private TypeOneDetailActivity target;

  private View shareRelView;
  private View likeRelView;

  public TypeOneDetailActivity_ViewBinding(TypeOneDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public TypeOneDetailActivity_ViewBinding(final TypeOneDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the required type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.type_one_lv, "field 'lv'", ListView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    // These views exist only as click targets; they are kept here, not on the activity, so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.share_rel, "method 'onClick'");
    shareRelView = view;
    // Debounced so taps arriving too close together reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_rel, "method 'onClick'");
    likeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TypeOneDetailActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tab_layout = null;

    shareRelView.setOnClickListener(null);
    shareRelView = null;
    likeRelView.setOnClickListener(null);
    likeRelView = null;
  }
}

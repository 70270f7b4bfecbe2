/*
 * Fills OnlineTrainingActivity's mTabLayout and mViewPager fields from a root view and releases
 * them in unbind. The lookup throws an exception naming the field if either id is missing or has
 * another type.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of OnlineTrainingActivity: looks up its bound views.
 */
public class OnlineTrainingActivity_ViewBinding implements Unbinder {
  private OnlineTrainingActivity target;

  public OnlineTrainingActivity_ViewBinding(OnlineTrainingActivity target) {
    // Defaults the root to the decor view, which holds the layout only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineTrainingActivity_ViewBinding(final OnlineTrainingActivity target, View source) {
    this.target = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnlineTrainingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call becomes an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

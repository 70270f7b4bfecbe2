/*
 * Assigns the fragment's tab bar, pager and two tab-area views, with no click handling, and nulls
 * all four on unbind, which may run once.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HealthSubscriptionFragment: looks up its bound views.
 */
public class HealthSubscriptionFragment_ViewBinding implements Unbinder {
  private HealthSubscriptionFragment target;

  public HealthSubscriptionFragment_ViewBinding(final HealthSubscriptionFragment target, View source) {
    this.target = target;
    // TabLayout and ViewPager are only looked up; nothing here links the tabs to the pager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tab_rel = Utils.findRequiredViewAsType(source, R.id.tab_rel, "field 'tab_rel'", RelativeLayout.class);
    // tab_rel_line is bound as a plain View, so any View subclass in the layout satisfies the type
    // check.
    target.tab_rel_line = Utils.findRequiredViewAsType(source, R.id.tab_rel_line, "field 'tab_rel_line'", View.class);
  }

  @Override
  public void unbind() {
    HealthSubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes repeat calls throw instead of acting twice.
    this.target = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tab_rel = null;
    target.tab_rel_line = null;
  }
}

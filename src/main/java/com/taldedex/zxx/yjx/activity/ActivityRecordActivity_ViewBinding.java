/*
 * Looks up the tab row and the pager by id and stores them in the activity's fields, and unbind
 * nulls them again. The one-argument constructor searches the window's decor view. A missing id
 * stops binding with an exception.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.R;

/**
 * Butter Knife binder for ActivityRecordActivity: the tab row and the pager of current, past and my activities.
 */
public class ActivityRecordActivity_ViewBinding implements Unbinder {
  private ActivityRecordActivity target;

  public ActivityRecordActivity_ViewBinding(ActivityRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRecordActivity_ViewBinding(final ActivityRecordActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityRecordActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

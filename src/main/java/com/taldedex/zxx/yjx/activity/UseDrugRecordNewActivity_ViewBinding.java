/*
 * Assigns UseDrugRecordNewActivity's tab row and pager fields from the layout by id, and nulls
 * them in unbind(), which may be called only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.R;
import com.taldedex.zxx.view.NoScrollViewPager;

/**
 * Butter Knife binder for UseDrugRecordNewActivity: the tab row and the pager of current and past medication.
 */
public class UseDrugRecordNewActivity_ViewBinding implements Unbinder {
  private UseDrugRecordNewActivity target;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public UseDrugRecordNewActivity_ViewBinding(UseDrugRecordNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseDrugRecordNewActivity_ViewBinding(final UseDrugRecordNewActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The pager must be a NoScrollViewPager. Any other view type under this id makes the lookup
    // throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    UseDrugRecordNewActivity target = this.target;
    // Throws on a second call, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Sets DiseaseMangeListActivity's pager and tab layout from the views with matching ids under a
 * root. No clicks are bound.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.view.CoustomPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of DiseaseMangeListActivity: looks up its bound views.
 */
public class DiseaseMangeListActivity_ViewBinding implements Unbinder {
  private DiseaseMangeListActivity target;

  /**
   * The activity's decor view serves as the root.
   */
  public DiseaseMangeListActivity_ViewBinding(DiseaseMangeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseMangeListActivity_ViewBinding(final DiseaseMangeListActivity target, View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CoustomPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseMangeListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

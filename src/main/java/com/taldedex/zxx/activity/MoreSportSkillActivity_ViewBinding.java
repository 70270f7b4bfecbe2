/*
 * Fills MoreSportSkillActivity's viewPager and tab_layout fields from a root view and nulls them
 * in unbind. A missing view, or one of the wrong type, makes the constructor throw with a message
 * naming the field.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of MoreSportSkillActivity: looks up its bound views.
 */
public class MoreSportSkillActivity_ViewBinding implements Unbinder {
  private MoreSportSkillActivity target;

  public MoreSportSkillActivity_ViewBinding(MoreSportSkillActivity target) {
    // Searches the whole window, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MoreSportSkillActivity_ViewBinding(final MoreSportSkillActivity target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MoreSportSkillActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    target.tab_layout = null;
  }
}

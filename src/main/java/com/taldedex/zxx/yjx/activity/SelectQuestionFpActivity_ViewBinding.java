/*
 * Fills the questionnaire screen's pager, no-network image, empty image and tab layout fields from
 * the layout. unbind nulls them again and throws if called twice.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.google.android.material.tabs.TabLayout;

public class SelectQuestionFpActivity_ViewBinding implements Unbinder {
  private SelectQuestionFpActivity target;

  public SelectQuestionFpActivity_ViewBinding(SelectQuestionFpActivity target) {
    // Lookups start from the window decor view, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectQuestionFpActivity_ViewBinding(SelectQuestionFpActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_fp_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mNetwork = Utils.findRequiredViewAsType(source, R.id.select_fp_no_network, "field 'mNetwork'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.select_fp_empty, "field 'mEmptyView'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.select_fp_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SelectQuestionFpActivity target = this.target;
    // A null target means this binding was already released, so a repeat call throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNetwork = null;
    target.mEmptyView = null;
    target.mTabLayout = null;
  }
}

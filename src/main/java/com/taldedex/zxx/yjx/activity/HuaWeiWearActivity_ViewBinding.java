/*
 * Sets HuaWeiWearActivity's single annotated TextView from a given root and nulls it on unbind.
 * Binding fails if the view is missing, and a second unbind throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HuaWeiWearActivity_ViewBinding implements Unbinder {
  private HuaWeiWearActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must run first.
   */
  public HuaWeiWearActivity_ViewBinding(HuaWeiWearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuaWeiWearActivity_ViewBinding(HuaWeiWearActivity target, View source) {
    this.target = target;

    target.mContactNumberTv = Utils.findRequiredViewAsType(source, R.id.member_huawei_research_contact_number_tv, "field 'mContactNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HuaWeiWearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactNumberTv = null;
  }
}

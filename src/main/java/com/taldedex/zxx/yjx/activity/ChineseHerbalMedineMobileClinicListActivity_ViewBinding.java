/*
 * Connects the activity's mNoNetWorkView field to the contact_no_network view of the given root,
 * or of the window's decor view when no root is given; findRequiredViewAsType fails if that id is
 * missing or is not an ImageView. unbind clears the field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ChineseHerbalMedineMobileClinicListActivity_ViewBinding implements Unbinder {
  private ChineseHerbalMedineMobileClinicListActivity target;

  public ChineseHerbalMedineMobileClinicListActivity_ViewBinding(
      ChineseHerbalMedineMobileClinicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseHerbalMedineMobileClinicListActivity_ViewBinding(
      ChineseHerbalMedineMobileClinicListActivity target, View source) {
    this.target = target;

    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.contact_no_network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChineseHerbalMedineMobileClinicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetWorkView = null;
  }
}

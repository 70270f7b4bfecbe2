/*
 * Assigns the activity's account list view and its two placeholder images from the window's views,
 * and clears the same three fields on unbind. No listeners are set, so unbind only drops
 * references. A second call to unbind throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of YJXAccountManageListActivity: looks up its bound views.
 */
public class YJXAccountManageListActivity_ViewBinding implements Unbinder {
  private YJXAccountManageListActivity target;

  public YJXAccountManageListActivity_ViewBinding(YJXAccountManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YJXAccountManageListActivity_ViewBinding(final YJXAccountManageListActivity target, View source) {
    this.target = target;
    // The field is listview but the id looked up is yjx_account_manage_lv; the two image fields
    // use ids equal to their names.
    target.listview = Utils.findRequiredViewAsType(source, R.id.yjx_account_manage_lv, "field 'listview'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", ImageView.class);
  }

  @Override
  public void unbind() {
    YJXAccountManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.listview = null;
    target.empty = null;
    target.network = null;
  }
}

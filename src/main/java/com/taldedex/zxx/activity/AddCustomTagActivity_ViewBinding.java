/*
 * Connects AddCustomTagActivity to its layout. It looks up the required select_item_lv view,
 * stores it in listview, and forwards that list's item clicks to the activity's onItemClick.
 * unbind later clears the field and removes the listener.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddCustomTagActivity_ViewBinding implements Unbinder {
  private AddCustomTagActivity target;

  private View viewSelectItemLv;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * runs.
   */
  public AddCustomTagActivity_ViewBinding(AddCustomTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomTagActivity_ViewBinding(final AddCustomTagActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.select_item_lv, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.select_item_lv, "field 'listview'", ListView.class);
    viewSelectItemLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    AddCustomTagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    ((AdapterView<?>) viewSelectItemLv).setOnItemClickListener(null);
    viewSelectItemLv = null;
  }
}

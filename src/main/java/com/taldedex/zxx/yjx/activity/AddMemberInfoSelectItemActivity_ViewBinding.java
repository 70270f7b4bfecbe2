/*
 * ButterKnife binding that ButterKnife.bind uses for AddMemberInfoSelectItemActivity. It finds
 * select_item_lv, stores it in the listview field and forwards its item clicks to onItemClick;
 * unbind clears those links.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddMemberInfoSelectItemActivity_ViewBinding implements Unbinder {
  private AddMemberInfoSelectItemActivity target;

  private View selectItemListView;

  public AddMemberInfoSelectItemActivity_ViewBinding(AddMemberInfoSelectItemActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberInfoSelectItemActivity_ViewBinding(final AddMemberInfoSelectItemActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_item_lv, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.select_item_lv, "field 'listview'", ListView.class);
    // Kept separately so unbind can still detach the listener after listview is nulled.
    selectItemListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberInfoSelectItemActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    ((AdapterView<?>) selectItemListView).setOnItemClickListener(null);
    selectItemListView = null;
  }
}

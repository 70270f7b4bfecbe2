/*
 * Fills the usage screen's list and empty-image fields from the layout. Row taps on the list are
 * sent to the activity's onItemClick. unbind reverses this, and a second call throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelectUsageItemAcitvity_ViewBinding implements Unbinder {
  private SelectUsageItemAcitvity target;

  /**
   * Stored apart from the target's field so unbind can still detach the item listener after
   * nulling listView.
   */
  private View itemListView;

  public SelectUsageItemAcitvity_ViewBinding(SelectUsageItemAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectUsageItemAcitvity_ViewBinding(final SelectUsageItemAcitvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_team_list_listview, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.select_team_list_listview, "field 'listView'", ListView.class);
    itemListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.select_team_list_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectUsageItemAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    ((AdapterView<?>) itemListView).setOnItemClickListener(null);
    itemListView = null;
  }
}

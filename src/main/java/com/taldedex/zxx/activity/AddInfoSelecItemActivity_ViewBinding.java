/*
 * Binds the list view with id select_item_lv into the activity's listview field and passes each of
 * its item clicks, with all four arguments unchanged, to the activity's onItemClick; unbind undoes
 * both.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddInfoSelecItemActivity_ViewBinding implements Unbinder {
  private AddInfoSelecItemActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the target reference has been
   * cleared.
   */
  private View selectItemView;

  public AddInfoSelecItemActivity_ViewBinding(AddInfoSelecItemActivity target) {
    // The window's decor view is the root searched for the list view.
    this(target, target.getWindow().getDecorView());
  }

  public AddInfoSelecItemActivity_ViewBinding(final AddInfoSelecItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_item_lv, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.select_item_lv, "field 'listview'", ListView.class);
    selectItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    AddInfoSelecItemActivity target = this.target;
    // A second call to unbind throws here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    ((AdapterView<?>) selectItemView).setOnItemClickListener(null);
    selectItemView = null;
  }
}

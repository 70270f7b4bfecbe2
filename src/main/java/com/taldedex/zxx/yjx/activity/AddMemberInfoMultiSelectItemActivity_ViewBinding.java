/*
 * Connects select_item_lv in AddMemberInfoMultiSelectItemActivity to its listview field and
 * forwards each item click to the activity's onItemClick, which toggles that option. unbind clears
 * the field and the listener, and throws if it is called twice.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddMemberInfoMultiSelectItemActivity_ViewBinding implements Unbinder {
  private AddMemberInfoMultiSelectItemActivity target;

  private View view2131299248;

  public AddMemberInfoMultiSelectItemActivity_ViewBinding(
      AddMemberInfoMultiSelectItemActivity target) {
    // Uses the decor view as the root, so the content view must already be set or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberInfoMultiSelectItemActivity_ViewBinding(
      final AddMemberInfoMultiSelectItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_item_lv, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.select_item_lv, "field 'listview'", ListView.class);
    view2131299248 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberInfoMultiSelectItemActivity target = this.target;
    // Clearing target on the first call makes the binding single-use, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    ((AdapterView<?>) view2131299248).setOnItemClickListener(null);
    // Dropped only after the listener has been removed from this view, so nothing in the binding
    // still points at the list.
    view2131299248 = null;
  }
}

/*
 * Binds four views of AddMembeInfoTakeCarePersonActivity, from the window's decor view or from a
 * given root, and forwards item clicks on takecare_person_lv to the activity's onItemClick. unbind
 * nulls the four fields, removes the click listener, and throws if it is called a second time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddMembeInfoTakeCarePersonActivity_ViewBinding implements Unbinder {
  private AddMembeInfoTakeCarePersonActivity target;

  private View view2131299442;

  public AddMembeInfoTakeCarePersonActivity_ViewBinding(AddMembeInfoTakeCarePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMembeInfoTakeCarePersonActivity_ViewBinding(
      final AddMembeInfoTakeCarePersonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.takecare_person_lv, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.takecare_person_lv, "field 'listview'", ListView.class);
    // Kept so unbind can still reach the list and remove its listener after the activity's
    // listview field has been set to null.
    view2131299442 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // Each required lookup throws if the id is missing from the layout or the view there is of
    // another type, so the layout must contain all three views.
    target.mAddTakeCarePersonLayout = Utils.findRequiredViewAsType(source, R.id.add_takecare_person_layout, "field 'mAddTakeCarePersonLayout'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.contact_no_network, "field 'mNoNetWorkView'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.takecare_team_list_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddMembeInfoTakeCarePersonActivity target = this.target;
    // Clearing target makes the binding single-use, so a repeated unbind fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mAddTakeCarePersonLayout = null;
    target.mNoNetWorkView = null;
    target.emptyView = null;

    ((AdapterView<?>) view2131299442).setOnItemClickListener(null);
    view2131299442 = null;
  }
}

/*
 * ButterKnife binding for the all-member screen. The one-argument constructor binds against the
 * activity's decor view. The two-argument one looks up the grid by id and fails if the view is
 * missing or of another type, and unbind clears the field.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class GroupAllMemberActivity_ViewBinding implements Unbinder {
  private GroupAllMemberActivity target;

  public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target, View source) {
    this.target = target;

    target.circleGroupGridView = Utils.findRequiredViewAsType(source, R.id.circle_group_all_member_gridview, "field 'circleGroupGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    GroupAllMemberActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleGroupGridView = null;
  }
}

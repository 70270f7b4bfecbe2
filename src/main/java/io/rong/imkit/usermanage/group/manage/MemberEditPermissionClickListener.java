/*
 * Routes a click on a GroupMemberInfoEditPermission option to
 * GroupManagementFragment.onMemberEditPermissionClick, passing along the view model captured at
 * construction so the fragment can act on the chosen permission through it.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupMemberInfoEditPermission;

public final class MemberEditPermissionClickListener implements OnActionClickListener<GroupMemberInfoEditPermission> {
  public final GroupManagementFragment fragment;
  public final GroupManagementViewModel viewModel;

  public MemberEditPermissionClickListener(GroupManagementFragment fragment, GroupManagementViewModel viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }

  @Override
  public void onActionClick(GroupMemberInfoEditPermission data) {
    fragment.onMemberEditPermissionClick(viewModel, data);
  }
}

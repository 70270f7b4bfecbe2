/*
 * Routes a click on a GroupOperationPermission option to
 * GroupManagementFragment.onOperationPermissionClick with the view model captured at construction;
 * the sibling OperationPermissionChangeListener sends the same data to onOperationPermissionChange
 * instead.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupOperationPermission;

public final class OperationPermissionClickListener implements OnActionClickListener<GroupOperationPermission> {
  public final GroupManagementFragment fragment;
  public final GroupManagementViewModel viewModel;

  public OperationPermissionClickListener(GroupManagementFragment fragment, GroupManagementViewModel viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }

  @Override
  public void onActionClick(GroupOperationPermission data) {
    fragment.onOperationPermissionClick(viewModel, data);
  }
}

/*
 * Routes a chosen GroupOperationPermission to GroupManagementFragment.onOperationPermissionChange
 * with the view model captured at construction; it matches OperationPermissionClickListener in
 * every respect except the fragment method it calls.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupOperationPermission;

public final class OperationPermissionChangeListener implements OnActionClickListener<GroupOperationPermission> {
  public final GroupManagementFragment fragment;
  public final GroupManagementViewModel viewModel;

  public OperationPermissionChangeListener(GroupManagementFragment fragment, GroupManagementViewModel viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }

  @Override
  public void onActionClick(GroupOperationPermission data) {
    fragment.onOperationPermissionChange(viewModel, data);
  }
}

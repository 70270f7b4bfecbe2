/*
 * Forwards the Boolean result of a manager-state change to
 * GroupManagementFragment.onManagerStateChanged, together with the isManager flag and view model
 * captured at construction, so the fragment handles the result with the context it had when the
 * request started.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnDataChangeEnhancedListener;

public final class ManagerStateChangeListener implements OnDataChangeEnhancedListener<Boolean> {
  public final GroupManagementFragment fragment;
  public final boolean isManager;
  public final GroupManagementViewModel viewModel;

  public ManagerStateChangeListener(GroupManagementFragment fragment, boolean isManager, GroupManagementViewModel viewModel) {
    this.fragment = fragment;
    this.isManager = isManager;
    this.viewModel = viewModel;
  }

  @Override
  public void onDataChange(Boolean result) {
    fragment.onManagerStateChanged(isManager, viewModel, result);
  }
}

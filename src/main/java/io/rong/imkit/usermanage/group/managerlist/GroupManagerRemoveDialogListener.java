/*
 * Forwards the positive button of a dialog to
 * GroupManagerListFragment.onRemoveDialogPositiveClick, passing the GroupMemberInfo and userId
 * captured at construction together with the clicked view and the dialog's argument bundle, so the
 * fragment knows which member the confirmation applies to.
 */
package io.rong.imkit.usermanage.group.managerlist;

import android.os.Bundle;
import android.view.View;

import io.rong.imkit.widget.CommonDialog;
import io.rong.imlib.model.GroupMemberInfo;

public final class GroupManagerRemoveDialogListener implements CommonDialog.OnDialogButtonClickListener {
  public final GroupManagerListFragment fragment;
  public final GroupMemberInfo groupMemberInfo;
  public final String userId;

  public GroupManagerRemoveDialogListener(
      GroupManagerListFragment fragment, GroupMemberInfo groupMemberInfo, String userId) {
    this.fragment = fragment;
    this.groupMemberInfo = groupMemberInfo;
    this.userId = userId;
  }

  @Override
  public void onPositiveClick(View view, Bundle args) {
    fragment.onRemoveDialogPositiveClick(groupMemberInfo, userId, view, args);
  }
}

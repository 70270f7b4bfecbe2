/*
 * Relays the Boolean outcome of a manager change to GroupManagerListFragment.onManagerChanged,
 * pairing it with the userId and GroupMemberInfo captured when the listener was built, so each
 * instance reports on exactly one member.
 */
package io.rong.imkit.usermanage.group.managerlist;

import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.model.GroupMemberInfo;

public final class GroupManagerChangeListener implements OnDataChangeListener<Boolean> {
  public final GroupManagerListFragment fragment;
  public final String userId;
  public final GroupMemberInfo groupMemberInfo;

  public GroupManagerChangeListener(GroupManagerListFragment fragment, String userId, GroupMemberInfo groupMemberInfo) {
    this.fragment = fragment;
    this.userId = userId;
    this.groupMemberInfo = groupMemberInfo;
  }

  @Override
  public void onDataChange(Boolean data) {
    fragment.onManagerChanged(userId, groupMemberInfo, data);
  }
}

/*
 * Bridges the call kit's group-member lookup to IMManager by passing on the group id and the
 * result callback, so members arrive through that callback; the returned list is always null.
 */
package com.taldedex.zxx.im;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;

public final class GroupMembersAdapter implements RongCallKit.GroupMembersProvider  {
    public final IMManager delegate;

    public GroupMembersAdapter(IMManager iMManager) {
        this.delegate = iMManager;
    }

    
    @Override
    public final ArrayList getMemberList(String groupId, RongCallKit.OnGroupMembersResult onGroupMembersResult) {
        this.delegate.getGroupMembers(groupId, onGroupMembersResult);
        return null;
    }
}

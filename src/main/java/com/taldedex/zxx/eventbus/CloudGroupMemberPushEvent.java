/*
 * Carries a group id together with a RongCallKit group-members callback, so whoever receives the
 * event can answer the call library through that callback once the members are known.
 */
package com.taldedex.zxx.eventbus;

import io.rong.callkit.RongCallKit;

public class CloudGroupMemberPushEvent {
    private String groupId;
    private RongCallKit.OnGroupMembersResult result;

    public CloudGroupMemberPushEvent(String groupId, RongCallKit.OnGroupMembersResult result) {
        this.groupId = groupId;
        this.result = result;
    }

    public String getGroupId() {
        return groupId;
    }

    public RongCallKit.OnGroupMembersResult getResult() {
        return result;
    }
}

/*
 * Pairs a group id with a user id; both are fixed by the constructor, in that argument order.
 */
package com.taldedex.zxx.eventbus;

public class CloudGroupUserPushEvent {
    private String groupId;
    private String userId;

    public CloudGroupUserPushEvent(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }
}

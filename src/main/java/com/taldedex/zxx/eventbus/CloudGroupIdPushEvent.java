/*
 * Wraps a group id, set once in the constructor and read through getGroupId.
 */
package com.taldedex.zxx.eventbus;

public class CloudGroupIdPushEvent {
    private String groupId;

    public CloudGroupIdPushEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}

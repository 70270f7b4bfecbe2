/*
 * Wraps a user id, fixed at construction and exposed only through getUserId.
 */
package com.taldedex.zxx.eventbus;

public class CloudUserInfoIdPushEvent {
    private String userId;

    public CloudUserInfoIdPushEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

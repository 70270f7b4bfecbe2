/*
 * Wraps a user id, set once by the constructor and read through getUserId.
 */
package com.taldedex.zxx.eventbus;

public class CloudUserPortraitOnClickPushEvent {
    private String userId;

    public CloudUserPortraitOnClickPushEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

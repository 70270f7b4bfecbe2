/*
 * The msg stored here has no getter, so only the event type matters to receivers.
 */
package com.taldedex.zxx.eventbus;

public class CollegeIndexRefreshEvent {
    private String msg;

    public CollegeIndexRefreshEvent(String msg) {
        this.msg = msg;
    }
}

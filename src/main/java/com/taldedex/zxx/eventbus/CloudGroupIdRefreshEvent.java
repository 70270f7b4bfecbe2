/*
 * Wraps one msg string, fixed when the event is built and never changed.
 */
package com.taldedex.zxx.eventbus;

public class CloudGroupIdRefreshEvent {
    private String msg;

    public CloudGroupIdRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event holding a message string set by its constructor and returned by getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshActivityRecordEvent {
    private String msg;

    public RefreshActivityRecordEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

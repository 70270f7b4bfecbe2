/*
 * Event holding one message string that the constructor fixes and getMsg returns.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshMyActivityRecordEvent {
    private String msg;

    public RefreshMyActivityRecordEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

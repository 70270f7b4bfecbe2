/*
 * Event with a single message string, set once and read through getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshCheckRecordListEvent {
    private String msg;

    public RefreshCheckRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event carrying one message string; the constructor sets it and getMsg returns it.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshBaseBodyItemRecordListEvent {
    private String msg;

    public RefreshBaseBodyItemRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

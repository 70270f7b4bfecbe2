/*
 * Event carrying one message string; it is set only in the constructor and read through getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshHealthConclusionHomeHistoryDataEvent {
    private String msg;

    public RefreshHealthConclusionHomeHistoryDataEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event carrying a single message string, fixed when built and read with getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshHomeHistoryDataEvent {
    private String msg;

    public RefreshHomeHistoryDataEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

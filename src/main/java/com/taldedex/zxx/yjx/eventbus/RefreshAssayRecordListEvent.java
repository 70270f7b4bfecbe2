/*
 * Event with one message string, given to its constructor and read via getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshAssayRecordListEvent {
    private String msg;

    public RefreshAssayRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

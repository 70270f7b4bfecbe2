/*
 * Event with one message string, set by its constructor and read via getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshLifeRecordDayNumEvent {
    private String msg;

    public RefreshLifeRecordDayNumEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

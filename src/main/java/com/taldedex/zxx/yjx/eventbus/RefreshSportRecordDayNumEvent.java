/*
 * Event carrying one message string, set at construction and read by getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshSportRecordDayNumEvent {
    private String msg;

    public RefreshSportRecordDayNumEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event holding one message string, set once at construction and read by getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class HistoryUseDrugRecordListRefreshEvent {
    private String msg;

    public HistoryUseDrugRecordListRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

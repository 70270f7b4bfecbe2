/*
 * Event with one message string, fixed at construction; getMsg is its only accessor.
 */
package com.taldedex.zxx.yjx.eventbus;

public class NowUseDrugRecordListRefreshEvent {
    private String msg;

    public NowUseDrugRecordListRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

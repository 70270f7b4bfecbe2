/*
 * Event with one message string; it has no setter, so it keeps the constructor's value.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshPatientHomeDataEvent {
    private String msg;

    public RefreshPatientHomeDataEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Wraps a msg string, set once when the event is created.
 */
package com.taldedex.zxx.eventbus;

public class RefreshHealthConsultDetailEvent {
    private String msg;

    public RefreshHealthConsultDetailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event with one message string, set at construction and read back through getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class CloseBleActivityEvent {
    private String msg;

    public CloseBleActivityEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries a msg string, set once and read through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class UpdateChannelEvent {
    private String msg;

    public UpdateChannelEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

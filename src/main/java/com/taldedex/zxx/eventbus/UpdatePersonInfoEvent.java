/*
 * Wraps a msg string, fixed when built and read through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class UpdatePersonInfoEvent {
    private String msg;

    public UpdatePersonInfoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

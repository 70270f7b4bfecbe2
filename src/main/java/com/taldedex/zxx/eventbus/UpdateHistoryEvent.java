/*
 * Wraps a msg string, fixed at construction with no setter.
 */
package com.taldedex.zxx.eventbus;

public class UpdateHistoryEvent {
    private String msg;

    public UpdateHistoryEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

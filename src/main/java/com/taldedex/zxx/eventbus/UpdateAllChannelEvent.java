/*
 * Wraps one msg string that stays fixed after the constructor runs.
 */
package com.taldedex.zxx.eventbus;

public class UpdateAllChannelEvent {
    private String msg;

    public UpdateAllChannelEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Wraps one msg string, set once and read via getMsg.
 */
package com.taldedex.zxx.eventbus;

public class YjxAccountListEvent {
    private String msg;

    public YjxAccountListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

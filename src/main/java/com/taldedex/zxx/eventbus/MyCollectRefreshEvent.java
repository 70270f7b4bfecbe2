/*
 * Wraps one msg string, fixed at construction and read through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class MyCollectRefreshEvent {
    private String msg;

    public MyCollectRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

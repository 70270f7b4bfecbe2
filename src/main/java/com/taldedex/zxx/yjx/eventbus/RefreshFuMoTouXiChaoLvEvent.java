/*
 * Event holding one message string, passed in at construction and read by getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshFuMoTouXiChaoLvEvent {
    private String msg;

    public RefreshFuMoTouXiChaoLvEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

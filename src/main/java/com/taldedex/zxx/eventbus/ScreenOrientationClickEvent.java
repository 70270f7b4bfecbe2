/*
 * Carries a msg string, set by the constructor and read via getMsg.
 */
package com.taldedex.zxx.eventbus;

public class ScreenOrientationClickEvent {
    private String msg;

    public ScreenOrientationClickEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries a single msg string, set once by the constructor and read via getMsg.
 */
package com.taldedex.zxx.eventbus;

public class CloseSettingPageEvent {
    private String msg;

    public CloseSettingPageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

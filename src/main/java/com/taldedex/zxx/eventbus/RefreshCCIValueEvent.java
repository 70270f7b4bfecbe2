/*
 * Carries a single msg string, set once and read via getMsg.
 */
package com.taldedex.zxx.eventbus;

public class RefreshCCIValueEvent {
    private String msg;

    public RefreshCCIValueEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

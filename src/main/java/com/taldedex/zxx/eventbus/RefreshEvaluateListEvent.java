/*
 * Wraps one msg string that no setter can change after construction.
 */
package com.taldedex.zxx.eventbus;

public class RefreshEvaluateListEvent {
    private String msg;

    public RefreshEvaluateListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries a msg string, set once by the constructor and read via getMsg.
 */
package com.taldedex.zxx.eventbus;

public class UpdateHomeStepCalEvent {
    private String msg;

    public UpdateHomeStepCalEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

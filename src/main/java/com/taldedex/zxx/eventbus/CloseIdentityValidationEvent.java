/*
 * Wraps one msg string, fixed at construction since no setter exists.
 */
package com.taldedex.zxx.eventbus;

public class CloseIdentityValidationEvent {
    private String msg;

    public CloseIdentityValidationEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

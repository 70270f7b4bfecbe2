/*
 * Carries one msg string, set at construction and readable through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class GetDietitianPersonalInfoWeightEvent {
    private String msg;

    public GetDietitianPersonalInfoWeightEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event holding one message string, set at construction and read via getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class SignFpPlanRemindNumberRefreshEvent {
    private String msg;

    public SignFpPlanRemindNumberRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event with a message and an optional member id; when it is built with the one-argument
 * constructor, getMemberId returns null.
 */
package com.taldedex.zxx.yjx.eventbus;

public class HealthCenterMsgEvent {
    private String memberId;
    private String msg;

    public HealthCenterMsgEvent(String msg) {
        this.msg = msg;
    }

    public HealthCenterMsgEvent(String msg, String memberId) {
        this.msg = msg;
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Event with a message string, fixed at construction and returned by getMsg.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RelatedSymptomsFinishEvent {
    private String msg;

    public RelatedSymptomsFinishEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

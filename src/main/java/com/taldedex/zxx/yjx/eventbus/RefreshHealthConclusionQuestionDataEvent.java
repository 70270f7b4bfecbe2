/*
 * Event with one message string, set by the constructor with no setter afterward.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshHealthConclusionQuestionDataEvent {
    private String msg;

    public RefreshHealthConclusionQuestionDataEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Wraps a msg string, fixed once built and exposed only through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class RefreshQuestionnaireRecordListEvent {
    private String msg;

    public RefreshQuestionnaireRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries one msg string, set at construction and readable through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class RefreshHistoryCommentRecordListEvent {
    private String msg;

    public RefreshHistoryCommentRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries one message string passed to the constructor and never reassigned.
 */
package com.taldedex.zxx.yjx.entity;

public class RefreshBloodRecordListEvent {
    private String msg;

    public RefreshBloodRecordListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

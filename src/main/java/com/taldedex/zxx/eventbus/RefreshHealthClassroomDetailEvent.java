/*
 * Carries a msg string, fixed by the constructor and exposed through getMsg.
 */
package com.taldedex.zxx.eventbus;

public class RefreshHealthClassroomDetailEvent {
    private String msg;

    public RefreshHealthClassroomDetailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

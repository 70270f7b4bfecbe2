/*
 * Event object holding a message and an int position; the one-argument constructor leaves pos at
 * 0, which a receiver cannot tell apart from a real position of 0.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshActivityRecordInfoEvent {
    private String msg;
    private int pos;

    public RefreshActivityRecordInfoEvent(String msg) {
        this.msg = msg;
    }

    public RefreshActivityRecordInfoEvent(String msg,int pos) {
        this.msg = msg;
        this.pos = pos;
    }

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}

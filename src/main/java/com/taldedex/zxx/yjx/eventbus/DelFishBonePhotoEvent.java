/*
 * Event with a message and an int pos, both fixed at construction and readable through getters.
 */
package com.taldedex.zxx.yjx.eventbus;

public class DelFishBonePhotoEvent {
    private String msg;
    private int pos;

    public DelFishBonePhotoEvent(String msg, int pos) {
        this.msg = msg;
        this.pos = pos;
    }

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}

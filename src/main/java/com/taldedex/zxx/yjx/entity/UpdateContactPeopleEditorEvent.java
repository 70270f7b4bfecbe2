/*
 * Event carrying one message string, fixed at construction and read through getMsg.
 */
package com.taldedex.zxx.yjx.entity;

public class UpdateContactPeopleEditorEvent {
    private String msg;

    public UpdateContactPeopleEditorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

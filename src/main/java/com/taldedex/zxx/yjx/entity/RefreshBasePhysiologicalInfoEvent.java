/*
 * Holds one message string given at construction; with no setter, it cannot change afterward.
 */
package com.taldedex.zxx.yjx.entity;

public class RefreshBasePhysiologicalInfoEvent {
    private String msg;

    public RefreshBasePhysiologicalInfoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

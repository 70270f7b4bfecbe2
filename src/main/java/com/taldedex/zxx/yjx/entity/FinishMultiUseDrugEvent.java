/*
 * Carrier of one message string fixed at construction; no setter changes it afterward.
 */
package com.taldedex.zxx.yjx.entity;

public class FinishMultiUseDrugEvent {
    private String msg;

    public FinishMultiUseDrugEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

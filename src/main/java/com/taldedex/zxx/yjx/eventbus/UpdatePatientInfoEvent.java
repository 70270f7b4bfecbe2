package com.taldedex.zxx.yjx.eventbus;

/**
 * A patient info update event with one message, fixed at construction.
 */
public class UpdatePatientInfoEvent {
    private String msg;

    public UpdatePatientInfoEvent(String msg) {
        this.msg = msg;
    }
}

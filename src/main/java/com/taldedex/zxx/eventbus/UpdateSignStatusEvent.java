/*
 * Carries a msg and an id, both Strings.
 */
package com.taldedex.zxx.eventbus;

public class UpdateSignStatusEvent {
    private String id;
    private String msg;

    /**
     * Takes msg before id, unlike the field order; mixing the two up still compiles.
     */
    public UpdateSignStatusEvent(String msg, String id) {
        this.msg = msg;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}

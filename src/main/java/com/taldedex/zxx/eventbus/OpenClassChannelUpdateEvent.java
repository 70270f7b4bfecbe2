/*
 * Holds a msg with no accessor; receivers can act only on the type.
 */
package com.taldedex.zxx.eventbus;

public class OpenClassChannelUpdateEvent {
    private String msg;

    public OpenClassChannelUpdateEvent(String msg) {
        this.msg = msg;
    }
}

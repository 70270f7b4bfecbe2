/*
 * The msg field has no accessor; receivers respond to the event type alone.
 */
package com.taldedex.zxx.eventbus;

public class CircleListRefreshEvent {
    private String msg;

    public CircleListRefreshEvent(String msg) {
        this.msg = msg;
    }
}

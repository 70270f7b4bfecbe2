/*
 * Its msg has no getter, so receivers can act only on the event's type.
 */
package com.taldedex.zxx.eventbus;

public class CircleChatRefreshEvent {
    private String msg;

    public CircleChatRefreshEvent(String msg) {
        this.msg = msg;
    }
}

/*
 * The msg has no getter, so the event's type is its only usable signal.
 */
package com.taldedex.zxx.eventbus;

public class RefreshAddRecordFoodListEvent {
    private String msg;

    public RefreshAddRecordFoodListEvent(String msg) {
        this.msg = msg;
    }
}

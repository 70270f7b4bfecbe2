/*
 * Event whose one field, a message string, is set at construction.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshHealthUserDragEvent {
    private String msg;

    public RefreshHealthUserDragEvent(String msg) {
        this.msg = msg;
    }
}

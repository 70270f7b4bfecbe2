/*
 * Wraps a msg string that cannot change after the constructor runs.
 */
package com.taldedex.zxx.eventbus;

public class HomeIndexRefreshEvent {
    private String msg;

    public HomeIndexRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries a msg and an id string, both read-only.
 */
package com.taldedex.zxx.eventbus;

public class RefreshCommentListEvent {
    private String id;
    private String msg;

    /**
     * Takes msg first, then id; both are Strings, so swapped arguments still compile.
     */
    public RefreshCommentListEvent(String msg, String id) {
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

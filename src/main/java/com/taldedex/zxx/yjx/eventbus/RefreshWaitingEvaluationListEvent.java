/*
 * Event whose single message string is set once, in the constructor.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshWaitingEvaluationListEvent {
    private String msg;

    public RefreshWaitingEvaluationListEvent(String msg) {
        this.msg = msg;
    }
}

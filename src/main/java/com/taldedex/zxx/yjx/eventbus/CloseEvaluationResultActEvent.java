/*
 * Event whose only field, a message string, is set at construction.
 */
package com.taldedex.zxx.yjx.eventbus;

public class CloseEvaluationResultActEvent {
    private String msg;

    public CloseEvaluationResultActEvent(String msg) {
        this.msg = msg;
    }
}

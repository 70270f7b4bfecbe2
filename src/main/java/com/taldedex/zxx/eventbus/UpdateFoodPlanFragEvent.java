/*
 * Carries a msg and an int position, both set once in the constructor and read via getters.
 */
package com.taldedex.zxx.eventbus;

public class UpdateFoodPlanFragEvent {
    private String msg;
    private int pos;

    public UpdateFoodPlanFragEvent(String msg, int pos) {
        this.msg = msg;
        this.pos = pos;
    }

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}

/*
 * Event with one boolean, needLogin, set at construction and read by isNeedLogin.
 */
package com.taldedex.zxx.yjx.eventbus;

public class NeedLoginEvent {
    private boolean needLogin;

    public NeedLoginEvent(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}

package com.taldedex.zxx.yjx.live.bean;

/** A live room member's role: a viewer watches the mixed stream, a host is on the mic and publishes. */
public enum RoleType {
    /**
     * OnlineUserInfo defaults to VIEWER, and only HOST rows show as on the mic.
     */
    VIEWER, HOST
}

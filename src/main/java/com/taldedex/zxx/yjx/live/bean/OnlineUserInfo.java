package com.taldedex.zxx.yjx.live.bean;

import android.net.Uri;

import io.rong.imlib.model.UserInfo;

/** A member of the live room's online list, with the role the host sees it in. */
public class OnlineUserInfo extends UserInfo {
    /**
     * Every member starts as a viewer. OnlineUserPanel marks only HOST rows as on the mic.
     */
    public RoleType roleType = RoleType.VIEWER;

    public OnlineUserInfo(String userId, String name, Uri portraitUri) {
        super(userId, name, portraitUri);
    }
}

package com.taldedex.zxx.im;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;

public final class GroupUserInfoAdapter implements UserDataProvider.GroupUserInfoProvider  {
    public final IMManager delegate;

    public GroupUserInfoAdapter(IMManager iMManager) {
        this.delegate = iMManager;
    }

    
    @Override
    public final GroupUserInfo getGroupUserInfo(String str, String str2) {
        // Always returns null; the kit receives no synchronous group member info from this call.
        this.delegate.getGroupUserInfo(str, str2);
        return null;
    }
}

/*
 * Bridges the IM kit's user-info lookup to IMManager by forwarding the user id, and always returns
 * null from the call itself.
 */
package com.taldedex.zxx.im;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

public final class UserInfoAdapter implements UserDataProvider.UserInfoProvider  {
    public final IMManager delegate;

    public UserInfoAdapter(IMManager iMManager) {
        this.delegate = iMManager;
    }

    
    @Override
    public final UserInfo getUserInfo(String userId) {
        this.delegate.getUserInfo(userId);
        return null;
    }
}

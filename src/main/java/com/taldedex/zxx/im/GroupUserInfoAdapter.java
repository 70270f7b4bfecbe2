/*
 * Bridges the IM kit's per-group user-info lookup to IMManager by forwarding the group and user
 * ids, and always returns null from the call itself.
 */
package com.taldedex.zxx.im;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;

public final class GroupUserInfoAdapter implements UserDataProvider.GroupUserInfoProvider  {
    public final IMManager delegate;

    public GroupUserInfoAdapter(IMManager iMManager) {
        this.delegate = iMManager;
    }

    
    @Override
    public final GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        this.delegate.getGroupUserInfo(groupId, userId);
        return null;
    }
}

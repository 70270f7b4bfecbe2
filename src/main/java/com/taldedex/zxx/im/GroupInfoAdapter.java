/*
 * Bridges the IM kit's group-info lookup to IMManager: each request is forwarded by group id, and
 * the method itself always returns null.
 */
package com.taldedex.zxx.im;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Group;

public final class GroupInfoAdapter implements UserDataProvider.GroupInfoProvider  {
    public final IMManager delegate;

    public GroupInfoAdapter(IMManager iMManager) {
        this.delegate = iMManager;
    }

    
    @Override
    public final Group getGroupInfo(String groupId) {
        this.delegate.getGroupInfo(groupId);
        return null;
    }
}

package io.rong.imkit;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud's IMCenter: connects the initialized kit (RongIM.init) with a token and
 * reports the connection status. With no token server in this process, the connected user is
 * the one the app set as current user (RongIM.setCurrentUserInfo), else the token names it.
 */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        if (!RongIM.isInitialized()) {
            if (callback != null) callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_NOT_INIT);
            return;
        }
        UserInfo current = RongUserInfoManager.getInstance().getCurrentUserInfo();
        RongIMClient.getInstance().connect(token, current == null ? null : current.getUserId(), callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }
}

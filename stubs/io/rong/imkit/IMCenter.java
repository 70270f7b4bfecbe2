package io.rong.imkit;

import io.rong.imlib.RongIMClient;

/**
 * Stand-in for RongCloud's IMCenter: connects the initialized kit (RongIM.init) with a token and
 * reports the connection status.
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
        RongIMClient.getInstance().connect(token, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }
}

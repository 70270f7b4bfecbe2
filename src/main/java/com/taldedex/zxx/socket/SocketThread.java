package com.taldedex.zxx.socket;

import android.content.Context;

/**
 * Runs a single connect call on its own thread; run() ends once the connect has been issued.
 */
public class SocketThread extends Thread {
    private boolean keepAlive = true;

    SocketClient client;
    public SocketThread(String name, Context context, SocketClient.SocketListener listener) {
        super(name);
        this.keepAlive = true;
        client =new SocketClient(listener);
    }

    /**
     * isRestart becomes the client's reconnect flag before closing, so false suppresses the
     * listener's onClose for this close.
     */
    public void disconnect(boolean isRestart) {
        if (client!= null) {
            client.setReconnect(isRestart);
            client.disconnect();
            client = null;
        }
    }

    public void sendMessage(final String message) {
        if (client != null) {
            client.sendMessage(message);
        }
    }

    boolean connected;

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public void run() {
        super.run();
        SocketClient c = client;
        if (c != null) {
            connected = c.connect();
        }

    }
}

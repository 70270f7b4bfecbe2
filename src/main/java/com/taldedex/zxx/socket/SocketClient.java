/*
 * Opens a WebSocket with the RFC 6455 draft to the address from ServerUrls.mobileWsUrl and passes
 * its open, message and close events, plus SocketStatus codes, to one SocketListener. Each connect
 * builds a new WebSocketClient and reports CONNECTING first. It then reports CONNECTED once the
 * handshake opens, and DISCONNECTED on close or when building the client throws. The reconnect
 * flag only decides whether onClose is forwarded.
 */
package com.taldedex.zxx.socket;

import android.util.Log;

import com.taldedex.zxx.api.ServerUrls;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient {

    WebSocketClient client;
    private SocketListener listener;
    /**
     * Read in onClose; SocketThread.disconnect sets it just before closing.
     */
    public boolean reconnect = true;
    public SocketClient( SocketListener onListenSocketLick) {
        reconnect = true;
        this.listener=onListenSocketLick;
        init();
    }

    public interface SocketListener {
        void onOpen(ServerHandshake serverHandshake);

        void onClose(int i, String s, boolean b);

        void onMessage(String s);

        void onStatusChanged(int status);
    }





    private void init() {


    }

    /**
     * Returns true once the client is built and its connect call made, before the handshake
     * finishes. An exception here, such as a malformed URL from new URI, reports DISCONNECTED and
     * returns false.
     */
    public boolean connect() {
        if (listener != null) {
            listener.onStatusChanged(SocketStatus.STATE_CONNECTING);
        }

        String url = ServerUrls.mobileWsUrl();
        try {
            client = new WebSocketClient(new URI(url), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.d("picher_log", "打开通道" + serverHandshake.getHttpStatus());
                    // A fixed greeting goes out before the listener hears onOpen.
                    client.send("你好");
                    if (listener != null) {
                        listener.onOpen(serverHandshake);

                    }
                    if (listener != null) {
                        listener.onStatusChanged(SocketStatus.STATE_CONNECTED);
                    }
                }


                @Override
                public void onMessage(String s) {
                    Log.d("picher_log", "接收消息" + s);
                    if (listener != null) {
                        listener.onMessage(s);
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    Log.d("picher_log", "关闭通道");
                    // When reconnect is false, the listener's onClose is skipped, but DISCONNECTED is
                    // still reported below.
                    if (listener != null && reconnect) {
                        listener.onClose(i, s, b);
                    }

                    if (listener != null) {
                        listener.onStatusChanged(SocketStatus.STATE_DISCONNECTED);
                    }
                }

                // Errors are only logged; no status is reported from this callback.
                @Override
                public void onError(Exception e) {
                    Log.d("picher_log", "链接错误");
                }
            };
            client.connect();
            return true;
        } catch (Exception e) {

            if (listener != null) {
                listener.onStatusChanged(SocketStatus.STATE_DISCONNECTED);

            }
            return false;
        }

    }

    /**
     * The field is cleared right after close is requested, so later sendMessage calls are dropped;
     * the close itself is reported through onClose.
     */
    public void disconnect() {

        if (client != null) {

            client.close();
            client = null;
        }
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public void sendMessage(String message) {
        // Before connect or after disconnect the message is dropped without notice.
        if (client != null) {
            client.send(message);
        }
    }

}

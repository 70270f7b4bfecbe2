/*
 * Starts a WebSocket connection on a background thread at construction and passes the manager's
 * events on to a ListenConnectionResult. Only received messages and connection-state codes are
 * forwarded; open, close and error events end here. stopConnection closes the link without
 * triggering sessionClosed and makes later sendMessage calls no-ops.
 */
package com.taldedex.zxx.minautils;

import android.content.Context;

import org.java_websocket.handshake.ServerHandshake;

public class ConnectionUtils implements ConnectionManager.ListenSocketLick {
    private ConnectionThread thread;
    private Context context;

    public ConnectionUtils(Context context, ListenConnectionResult listenConnectionResult) {
        this.listenConnectionResult = listenConnectionResult;
        this.context = context;
        // The result listener is assigned before the thread starts, so events that arrive early
        // still reach it; passing this makes this instance the manager's listener.
        thread = new ConnectionThread("mina", context, this);
        thread.start();
    }


    public void sendMessage(String msg) {
        if (thread != null) {
            thread.sendMessage(msg);
        }
    }

    /**
     * 停止链接
     */
    public void stopConnection() {
        if (thread != null) {
            thread.setKeepAlive(false);
            //不重链
            thread.disConnection(false);
            // Clearing the reference makes sendMessage and any repeated stopConnection do nothing.
            thread = null;
        }
    }


    @Override
    public void sessionOpened(ServerHandshake handshake) {

    }

    @Override
    public void messageReceived(String msg) {
        if (listenConnectionResult != null) {
            listenConnectionResult.messageReceived(msg);
        }
    }

    @Override
    public void sessionClosed(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void connection(int connection) {
        // Codes pass through unchanged, e.g. ConnectionConfig.Fail arrives as 2.
        if (listenConnectionResult != null) {
            listenConnectionResult.connection(connection);
        }
    }


    ListenConnectionResult listenConnectionResult;

    public interface ListenConnectionResult {
        void messageReceived(String msg);

        void connection(int connection);

    }

}

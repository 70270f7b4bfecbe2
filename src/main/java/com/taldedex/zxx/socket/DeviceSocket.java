/*
 * Connects to the server socket in the background and forwards incoming text and status codes to
 * one DeviceListener. The constructor builds a SocketThread, which builds the SocketClient, and
 * then starts it, so connecting begins at construction. Socket open and close events themselves
 * are ignored. After close the thread reference is gone and sendMessage does nothing.
 */
package com.taldedex.zxx.socket;

import android.content.Context;

import org.java_websocket.handshake.ServerHandshake;

public class DeviceSocket implements SocketClient.SocketListener {

    DeviceListener listener;
    private SocketThread thread;
    private Context context;

    public interface DeviceListener {
        void onMessage(String message);

        void onStatusChanged(int state);
    }

    public DeviceSocket(Context context, DeviceListener listenConnectionResult) {

        this.listener = listenConnectionResult;
        this.context = context;
        thread = new SocketThread("mina", context, this);
        thread.start();
    }

    public void sendMessage(String message) {
        if (thread != null) {
            thread.sendMessage(message);
        }
    }

    public void close() {
        if (thread != null) {
            thread.setKeepAlive(false);
            // False keeps the listener's onClose from firing for this close; a DISCONNECTED status
            // still reaches the listener.
            thread.disconnect(false);
            thread = null;
        }
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {

    }

    @Override
    public void onClose(int i, String s, boolean b) {

    }

    @Override
    public void onMessage(String s) {
        if (listener != null) {
            listener.onMessage(s);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}

/*
 * Opens and drives one WebSocket client against the URL from Constant.getWebSocketUrl, forwarding
 * its events to a single ListenSocketLick. connection() reports Loading, then builds and starts
 * the client. The client's callbacks later report Success on open or Fail on close, and an
 * exception while building or starting reports Fail at once. The isRestart flag decides whether a
 * close also reaches sessionClosed. write and disConnect act only while a client exists.
 */
package com.taldedex.zxx.minautils;

import android.util.Log;

import com.taldedex.zxx.http.Constant;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * ================================================
 * 管理Socket连接
 * ================================================
 */
public class ConnectionManager {
    //关闭时是否通知 sessionClosed
    public boolean isRestart = true;

    /**
     * Closes are forwarded to sessionClosed by default until setRestart(false) is called.
     */
    public ConnectionManager(ListenSocketLick listenSocketLick) {
        this.isRestart = true;
        this.onListenSocketLick = listenSocketLick;
        init();
    }

    /**
     * Must be set before the close happens, because onClose reads the flag when it fires;
     * ConnectionThread sets it just before disConnect.
     */
    public void setRestart(boolean restart) {
        this.isRestart = restart;
    }

    private void init() {

    }


    /**
     * 连接Socket
     *
     * @return 是否成功发起连接
     */
    public boolean connection() {
        //链接中
        if (onListenSocketLick != null) {
            // Loading is reported synchronously on the caller's thread, before any network work
            // starts.
            onListenSocketLick.connection(ConnectionConfig.Loading);
        }

        String sURL = Constant.getWebSocketUrl();

        try {
            // Draft_6455 selects the standard RFC 6455 WebSocket protocol.
            mSocketClient = new WebSocketClient(new URI(sURL), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d("picher_log", "打开通道" + handshakedata.getHttpStatus());
                    // A fixed greeting goes out before the listener learns that the channel is
                    // open.
                    mSocketClient.send("你好");
                    if (onListenSocketLick != null) {
                        onListenSocketLick.sessionOpened(handshakedata);
                    }
                    //成功
                    if (onListenSocketLick != null) {
                        onListenSocketLick.connection(ConnectionConfig.Success);
                    }
                }

                @Override
                public void onMessage(String message) {
                    Log.d("picher_log", "接收消息" + message);
                    if (onListenSocketLick != null) {
                        onListenSocketLick.messageReceived(message);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d("picher_log", "关闭通道");

                    // sessionClosed depends on isRestart, but Fail is reported on every close,
                    // including one requested through disConnect.
                    if (onListenSocketLick != null && isRestart) {
                        onListenSocketLick.sessionClosed(code, reason, remote);
                    }

                    //失败
                    if (onListenSocketLick != null) {
                        onListenSocketLick.connection(ConnectionConfig.Fail);
                    }

                }

                @Override
                public void onError(Exception ex) {
                    Log.d("picher_log", "链接错误");
                }
            };
            // connect() does not wait for the handshake, so true means only that the attempt
            // started; the result arrives through onOpen or onClose.
            mSocketClient.connect();
            return true;
        } catch (Exception e) {
            if (onListenSocketLick != null) {
                onListenSocketLick.connection(ConnectionConfig.Fail);
            }
            return false;
        }
    }

    public void disConnect() {
        if (mSocketClient != null) {
            // Clearing the field after close makes later write calls do nothing until connection()
            // builds a new client.
            mSocketClient.close();
            mSocketClient = null;
        }
    }

    public void write(String content) {
        if (mSocketClient != null) {
            mSocketClient.send(content);
        }
    }

    /**
     * Reassigned by each connection() call; onOpen sends through whatever client this field holds
     * when it fires.
     */
    WebSocketClient mSocketClient;

    //监听
    private ListenSocketLick onListenSocketLick;

    /**
     * connection receives the ConnectionConfig codes Loading, Success or Fail from the code above.
     */
    public interface ListenSocketLick {
        //链接通道打开
        void sessionOpened(ServerHandshake handshake);

        //接受消息
        void messageReceived(String msg);

        //链接通道关闭
        void sessionClosed(int code, String reason, boolean remote);

        //链接错误
        void onError(Exception ex);


        //链接成功或失败
        void connection(int connection);

    }
}

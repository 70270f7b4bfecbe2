/*
 * Integer codes for connecting, connected and disconnected that SocketClient passes to
 * onStatusChanged.
 */
package com.taldedex.zxx.socket;

public class SocketStatus {

    /**
     * 连接中
     */
    public static int STATE_CONNECTING = 4;
    /**
     * 连接上
     */
    public static int STATE_CONNECTED = 1;
    /**
     * 未连接
     */
    public static int STATE_DISCONNECTED = 2;
}

/*
 * Integer codes for socket connection states, passed to ListenSocketLick.connection and forwarded
 * unchanged by ConnectionUtils.
 */
package com.taldedex.zxx.minautils;

/**
 * ================================================
 * Socket通道的连接状态
 * ================================================
 */
public class ConnectionConfig {
    public static int Success = 1; //成功
    public static int Fail = 2;//失败
    public static int Error = 3;//错误
    public static int Loading = 4;//连接中
}

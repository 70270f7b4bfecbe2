/*
 * Holds one static reference to the current PlayService; PlayService sets it in onCreate and
 * clears it in onDestroy.
 */
package com.taldedex.zxx.utils.voiceutils;

/**
 * 当前运行的播放服务（绑定成功时登记，服务销毁时清除）
 */
public class PlayServiceManager {

    private static PlayService instance;

    public static PlayService getInstance() {
        return instance;
    }

    public static void setInstance(PlayService service) {
        instance = service;
    }
}

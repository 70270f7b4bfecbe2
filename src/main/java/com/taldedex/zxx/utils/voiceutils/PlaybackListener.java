/*
 * Callbacks PlayService uses to report track changes, position, play and pause transitions, and
 * buffering progress.
 */
package com.taldedex.zxx.utils.voiceutils;

/**
 * 播放状态回调（主线程）
 */
public interface PlaybackListener {
    void onMusicChanged(Music music);

    /** 当前播放位置，毫秒 */
    void onProgress(int progress);

    void onPlay();

    void onPause();

    /** 缓冲百分比 0-100 */
    void onBufferingUpdate(int percent);
}

// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// what a screen is told about its player's playback (the video screens override onPrepared).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The video at url is ready and starts playing. */
    void onPrepared(String url, Object... objects);
}

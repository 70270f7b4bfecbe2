// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// the decoding engine of the stand-in player. There is no decoder: it keeps the playback speed the
// app sets, which the app reads back through getSpeed().
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerManager implements IMediaPlayer {
    private float speed = 1f;

    public IMediaPlayer getMediaPlayer() {
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}

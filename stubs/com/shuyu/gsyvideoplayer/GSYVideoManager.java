// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// the one playback engine shared by the inline and the fullscreen player.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.PlayerManager;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final PlayerManager player = new PlayerManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public PlayerManager getPlayer() {
        return player;
    }
}

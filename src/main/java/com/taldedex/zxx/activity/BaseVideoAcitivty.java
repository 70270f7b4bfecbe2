package com.taldedex.zxx.activity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base of the video detail screens: a subclass names its player and the options to play with, and
 * initVideoBuilderMode sets the player up with them, this screen as the listener of its playback,
 * and the orientation switch that full screen uses.
 */
public abstract class BaseVideoAcitivty<T extends StandardGSYVideoPlayer> extends BaseActivity
        implements VideoAllCallBack {

    protected OrientationUtils orientationUtils;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    /**
     * Whether the screen turns with the sensor while the video shows.
     */
    public abstract boolean getDetailOrientationRotateAuto();

    /**
     * getGSYVideoPlayer must already return the bound player here, because the orientation helper
     * and the options both attach to it.
     */
    public void initVideoBuilderMode() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    /**
     * Nothing is done when the video is ready to play.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }
}

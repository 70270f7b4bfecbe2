// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// the options a screen gives its player; build hands them to the player.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * This stub's build passes only the URL, title, cover, fullscreen pictures, lock flag and callback
 * to the player, and ignores cacheWithPlay there. The touch, auto-fullscreen, rotation,
 * landscape-lock, animation and seek-ratio options are stored but never applied, whereas the
 * library's builder applies them all to the player.
 */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private String url;
    private boolean cacheWithPlay;
    private String videoTitle;
    private boolean isTouchWiget = true;
    private boolean autoFullWithSize;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private float seekRatio = 1;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        return this;
    }

    public GSYVideoOptionBuilder setShrinkImageRes(int res) {
        shrinkImageRes = res;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    /** Whether sliding over the video changes progress, volume and brightness. */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
        return this;
    }

    /** Sets the player up with these options: URL, title, cover, fullscreen pictures, screen lock, callback. */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, cacheWithPlay, videoTitle);
        player.setThumbImageView(thumbImageView);
        player.setEnlargeImageRes(enlargeImageRes);
        player.setShrinkImageRes(shrinkImageRes);
        player.setNeedLockFull(needLockFull);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}

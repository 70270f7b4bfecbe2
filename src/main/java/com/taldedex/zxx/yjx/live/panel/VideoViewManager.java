package com.taldedex.zxx.yjx.live.panel;

import android.view.Gravity;
import android.widget.FrameLayout;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

import java.util.List;

/**
 * Lays the room's videos out in their container: the first fills it, each further one is a small
 * window (a quarter of the container's width and height) down its right edge.
 */
public class VideoViewManager {
    private final FrameLayout container;
    private final int width;
    private final int height;

    public VideoViewManager(FrameLayout container, int width, int height) {
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public void update(List<RCRTCVideoView> videoViews) {
        // Rebuilt from scratch on every call. List order decides which video fills the container.
        container.removeAllViews();
        for (int i = 0; i < videoViews.size(); i++) {
            FrameLayout.LayoutParams params;
            if (i == 0) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                params = new FrameLayout.LayoutParams(width / 4, height / 4, Gravity.TOP | Gravity.END);
                // Windows stack from the top. With height 1600 each is 400 px high: the second
                // video sits at 0, the third at 400, the fourth at 800.
                params.topMargin = (i - 1) * height / 4;
            }
            container.addView(videoViews.get(i), params);
        }
    }
}

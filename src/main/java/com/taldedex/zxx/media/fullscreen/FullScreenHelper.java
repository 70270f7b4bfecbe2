/*
 * Finds and tears down a fullscreen video player. findFullPlayer scans the content root's direct
 * children for a StandardGSYVideoPlayer whose fullscreen flag is set. isFullScreen reports whether
 * one exists. exitFullScreen removes it and returns the window to non-fullscreen portrait.
 */
package com.taldedex.zxx.media.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频全屏状态：全屏播放器是加在页面内容根视图上的全屏 StandardGSYVideoPlayer
 */
public class FullScreenHelper {

    private static StandardGSYVideoPlayer findFullPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        // Only direct children are checked, and the first match wins. A player nested deeper, or
        // one whose fullscreen flag is off, is not found.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer
                    && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (StandardGSYVideoPlayer) child;
            }
        }
        return null;
    }

    public static boolean isFullScreen(Activity activity) {
        return findFullPlayer(activity) != null;
    }

    /**
     * 移除全屏播放器，恢复竖屏与状态栏
     */
    public static void exitFullScreen(Activity activity) {
        StandardGSYVideoPlayer player = findFullPlayer(activity);
        if (player != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        // The window flag and the orientation are reset even when no player was found, so calling
        // this while not fullscreen still forces portrait.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for the Umeng share SDK's share action (com.umeng.socialize), which no registry serves:
 * a plain stand-in, as there is no WeChat or QQ to share to.
 *
 * open() shows the share board, a list dialog of the platforms given to setDisplayList; tapping
 * one calls the board listener with that platform. share() reports a finished share to the
 * callback: onStart, then onResult (posted on the main thread, as the other app answers later).
 */
public class ShareAction {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final SHARE_MEDIA[] platforms = displayList;
        String[] words = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            words[i] = platforms[i].toSnsPlatform().mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (boardListener != null) {
                            boardListener.onclick(platforms[which].toSnsPlatform(), platforms[which]);
                        }
                    }
                })
                .show();
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        // Every share succeeds here: onError and onCancel never come. Umeng reports those when the
        // other app fails or the user backs out.
        if (listener == null) {
            return;
        }
        listener.onStart(target);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }
}

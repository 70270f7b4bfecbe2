package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Umeng share SDK's entry point (com.umeng.socialize), which no registry serves:
 * a plain sign-in stand-in, as there is no WeChat or QQ to sign in with.
 *
 * doOauthVerify signs the platform in at once and getPlatformInfo answers its user, each through
 * the app's UMAuthListener: onStart, then onComplete posted on the main thread. The identity is
 * fixed per platform so that the API server stand-in can check it (loginWithIdentity and the
 * third-party registration send it as the identity):
 *   openid / uid       = "openid-" + the platform's keyword, e.g. "openid-wechat", "openid-qq"
 *   screen_name        = "user-" + the keyword
 *   profile_image_url  = "" (no picture)
 *   access_token       = "access-" + the keyword (sign-in only)
 * deleteOauth signs the platform out and completes with an empty map.
 */
public class UMShareAPI {

    /** Read by UMConfigure's share-SDK version check (common 9.5.6), which toasts when UMShareAPI declares no isZyb. */
    static boolean isZyb;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public synchronized boolean isAuthorize(Context context, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.add(platform);
        }
        Map<String, String> data = identity(platform);
        data.put("access_token", "access-" + platform.toSnsPlatform().mKeyword);
        complete(listener, platform, UMAuthListener.ACTION_AUTH, data);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        complete(listener, platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = identity(platform);
        data.put("screen_name", "user-" + platform.toSnsPlatform().mKeyword);
        data.put("profile_image_url", "");
        complete(listener, platform, UMAuthListener.ACTION_GET_PROFILE, data);
    }

    /** Results come back from WeChat or QQ through the activity; none do here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Keeps a sign-in that is under way when the activity is killed; none waits here. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hands on a sign-in kept by onSaveInstanceState; there is none to hand on. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    /** Lets go of the activity; the stand-in holds none. */
    public void release() {
    }

    private static Map<String, String> identity(SHARE_MEDIA platform) {
        String openId = "openid-" + platform.toSnsPlatform().mKeyword;
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("uid", openId);
        return data;
    }

    private static void complete(final UMAuthListener listener, final SHARE_MEDIA platform, final int action,
                                 final Map<String, String> data) {
        // Only onStart and onComplete are ever called here, whatever the platform. The Umeng SDK
        // also calls onError or onCancel when the platform's app is missing or the user backs out.
        listener.onStart(platform);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}

/*
 * Looks up the app's own PackageInfo through the application instance. It exposes the version name
 * and version code as strings, each falling back to "" when the lookup fails.
 */
package com.taldedex.zxx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taldedex.zxx.app.ZxxApplication;

/**
 * 应用版本信息
 */
public class AppUtils {

    private static PackageInfo getPackageInfo() {
        Context context = ZxxApplication.getInstance();
        try {
            // Flag 0 requests no extra package details; only versionName and versionCode are read
            // from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名称，取不到时为空字符串
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（字符串形式，用于请求头）
     */
    public static String getVersionCode() {
        PackageInfo info = getPackageInfo();
        // versionCode is an int turned into text, so a code of 42 yields "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Uses the context passed in, not the application instance used by the other methods.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

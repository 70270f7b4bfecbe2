package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's entry point (com.tencent.tauth), which no registry serves. The
 * app only records that the user agreed to its privacy terms, which the SDK asks before it
 * collects anything; QQ sign-in and sharing go through the Umeng stand-in (com.umeng.socialize).
 */
public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}

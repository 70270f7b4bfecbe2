package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's platform keys (see UMShareAPI). There is no WeChat or QQ to
 * present them to, so they are only kept.
 */
public final class PlatformConfig {
    private static String fileProvider;
    private static String weixinId;
    private static String weixinSecret;
    private static String qqId;
    private static String qqKey;

    private PlatformConfig() {
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
        qqKey = appKey;
    }
}

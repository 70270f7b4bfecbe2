/*
 * Chooses the addresses the app talks to, returning a test or online URL by
 * ZxxApplication.environment and throwing for any other value. Base URL methods recompute on each
 * call, while ossStsUrl and the page fields are fixed at class initialization. Page links pass one
 * URL for both environments; the image helpers append an OSS processing style.
 */
package com.taldedex.zxx.api;

import com.taldedex.zxx.app.ZxxApplication;

public class ServerUrls {
    public static String apiBaseUrl() {
        return selectByEnvironment(
               "http://api.test.example",
                "https://api.example"
        );
    }

    public static String yjxBaseUrl() {
        return selectByEnvironment(
               "https://records-test.example",
                "https://records.example"
        );
    }

    public static String mobileWsUrl() {
        return selectByEnvironment(
               "ws://api.test.example/mobileWs",
               "wss://ws.api.example/mobileWs"
        );
    }

    /**
     * Runs when the class loads, which ApiPaths triggers through its base calls, so the
     * environment must be set first; if this throws, initialization fails and every later use of
     * ServerUrls fails too.
     */
    public static final String ossStsUrl =ossStsUrl();

    public static String ossStsUrl() {
        return selectByEnvironment(
                "https://records-test.example/oss/sts",
                "https://records.example/oss/sts"
        );
    }

    public static String sharedKeyOne = "YOUR_APP_KEY_ONE";
    public static String sharedKeyTwo = "YOUR_APP_KEY_TWO";


    public static String privacyAgreementUrl() {
        String url = "https://app.example/zxx_deal/privacyAgreement.html"; //隐私协议
        return url;
    }

    /**
     * The user agreement beside the privacy agreement; like it, the same for every environment.
     */
    public static String userAgreementUrl() {
        return "https://app.example/zxx_deal/userAgreement.html"; //用户协议
    }

    public static String detailsUrl() {
        String url = "https://h5.example/zxxDetail/details.html";
        return selectByEnvironment(
                url,
                url
        );
    }
    public static final String detailsPage = detailsUrl();

    public static String recoveryUrl() {
        String url = "https://h5.example/zxxRecovery/recovery.html";
        return selectByEnvironment(
                url,
                url
        );
    }
    public static final String recoveryPage = recoveryUrl();


    public static String categoryUrl() {
        String url = "https://h5.example/zxxCate/cate.html";
        return selectByEnvironment(
                url,
                url
        );
    }
    public static final String categoryPage = categoryUrl();



    public static String cyclopediaUrl() {
        String url = "https://h5.example/zxxCyclopedia/cyclopedia.html";
        return selectByEnvironment(
                url,
                url
        );
    }
    public static final String cyclopediaPage = cyclopediaUrl();

    /**
     * Appends the style with '?', so it expects a url without a query; .../a.jpg becomes
     * .../a.jpg?x-oss-process=style/app-max.
     */
    public static String withMaxImageStyle(String url) {
        return url + "?x-oss-process=style/app-max";
    }

    public static String withAppImageStyle(String url) {
        return url + "?x-oss-process=style/app";
    }

    // 按当前运行环境选择测试或正式地址，未知环境抛出异常
    private static String selectByEnvironment(String testUrl, String onlineUrl) {
        String environment = ZxxApplication.environment;
        // The match is exact and case-sensitive; a null environment falls through and is reported
        // as Unknown environment: null.
        if ("test".equals(environment)) {
            return testUrl;
        }
        // Both online and publish select the online URL; anything else, including an empty string,
        // throws.
        if (!"online".equals(environment) && !"publish".equals(environment)) {
            throw new IllegalArgumentException("Unknown environment: " + environment);
        }
        return onlineUrl;
    }
}

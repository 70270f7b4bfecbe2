/*
 * Holds the app's fixed endpoints, H5 page addresses, OSS settings, content codes and permission
 * request codes, and chooses between test and publish hosts by comparing
 * ZxxApplication.environment with "test" or "publish". The get...Url methods read environment on
 * every call. STSSERVER_URL, INFPMATION_HTML_URL, HAND_BOOK_HTML_URL, HEALTH_DIET_HTML_URL and
 * ENCYCLOPEDIAS_HTML_URL instead call those methods once, during class initialization, and keep
 * that result. So environment must already hold its final value when Constant is first touched; a
 * later change reaches the getters but not those fields. Any other environment text yields null
 * URLs, and a null environment makes the selectors throw NullPointerException.
 */
package com.taldedex.zxx.http;

import com.taldedex.zxx.app.ZxxApplication;

public class Constant {

    /**
     * Unlike the paired addresses below, this one is used as is in both environments.
     */
    public static final String PROTOCOL = "http://app.vendor.example/zxx_deal/deal.html";
    /**
     * Each service comes as a _TEST and _PUBLISH pair, and the matching get...Url method returns
     * one of them according to environment.
     */
    public static final String STSSERVER_URL_TEST = "https://yjx.test.vendor.example/oss/sts";
    public static final String SERVER_URL_TEST = "http://zxx.api.test.vendor.example";
    public static final String SERVER_YJX_URL_TEST = "https://yjx.test.vendor.example";

    /**
     * The test info server is reached on an explicit port, while the publish one shares its host
     * with SERVER_URL_PUBLISH.
     */
    public static final String ENCYCLOPEDIAS_INFO_SERVER_URL_TEST = "http://test.vendor.example:9660";


    public static final String STSSERVER_URL_PUBLISH = "http://yjx.vendor.example/oss/sts";
    public static final String SERVER_URL_PUBLISH = "http://zxxp.api.vendor.example";
    public static final String SERVER_YJX_URL_PUBLISH = "http://yjx.vendor.example";

    public static final String ENCYCLOPEDIAS_INFO_SERVER_URL_PUBLISH = "http://zxxp.api.vendor.example";

    /**
     * Appends the larger OSS processing style, so "a.jpg" becomes
     * "a.jpg?x-oss-process=style/app-max". The suffix begins with '?', so a url that already has a
     * query gets a second one, and a null url gives the text "null" plus the suffix.
     */
    public static String getThumbnailMaxPic(String url) {
        return url + THUMBNAIL_MAX_PIC;
    }

    public static final String THUMBNAIL_PIC = "?x-oss-process=style/app";
    public static final String THUMBNAIL_MAX_PIC = "?x-oss-process=style/app-max";

    /**
     * Same as getThumbnailMaxPic with the regular style: "a.jpg" becomes
     * "a.jpg?x-oss-process=style/app".
     */
    public static String getThumbnailPic(String url) {
        return url + THUMBNAIL_PIC;
    }

    /**
     * Resolved once at class initialization. The STS literals it selects are compile-time
     * constants, so they are already set here even though they are declared in the class before
     * this field.
     */
    public static final String STSSERVER_URL = getSTSServerUrl();

    /**
     * Unlike the other selectors, the socket addresses are inline ws literals. Any environment
     * other than the two names returns null, so a caller gets no address to connect to.
     */
    public static String getWebSocketUrl() {
        String encyclopediasInfoSeverUrl;
        if (ZxxApplication.environment.equals("test"))
            encyclopediasInfoSeverUrl = "ws://zxx.api.test.vendor.example/mobileWs";
        else if (ZxxApplication.environment.equals("publish"))
            encyclopediasInfoSeverUrl = "ws://zxxp.api.ws.vendor.example/mobileWs";
        else encyclopediasInfoSeverUrl = null;

        return encyclopediasInfoSeverUrl;
    }

    public static String IM_TEST_KEY = "YOUR_IM_TEST_KEY";
    public static String IM_PUBLISH_KEY = "YOUR_IM_PUBLISH_KEY";

    public static final String SHARE_WEB_URL = "http://app.vendor.example/share_download/index.html";

    public static final String RECORD_CODE = "100001";
    public static final String YIXUEW_RECORD_CODE = "100002";

    /*阿里云OSS参数*/
    public static final String OSS_USER_HEAD_PIC_URL = "http://examplebucket.oss-cn-beijing.aliyuncs.com/avatar/default.png";
    public static final String OSS_DOCTOR_HEAD_PIC_URL = "http://examplebucket.oss-cn-beijing.aliyuncs.com/avatar/doctor.png";
    public static final String OSS_BUCKETNAME = "examplebucket";
    public static final String OSS_ENDPOINT_URL = "https://pt-file.vendor.example";


    /**
     * The request codes spread through the class (1 to 6 and 256) are all different, so a result
     * callback can tell the requests apart by code alone.
     */
    public static final int LOCATION_EXTERNAL_STORAGE_CODE = 6;

    /**
     * Eight content codes share one prefix and differ only in the final digit, 2 through 9.
     */
    public static final String COLLEGE_HAND_BOOK_CODE = "3010900101002";
    public static final String COLLEGE_HEALTH_COOK_BOOK_CODE = "3010900101003";
    public static final String COLLEGE_VIDEO_CODE = "3010900101004";
    public static final String COLLEGE_HOSPITAL_BAIKE_CODE = "3010900101005";
    public static final String COLLEGE_ARITICAL_BAIKE_CODE = "3010900101006";
    public static final String COLLEGE_INFORMATION_CODE = "3010900101007";
    public static final String COLLEGE_FAQ_CODE = "3010900101008";
    public static final String COLLEGE_FM_CODE = "3010900101009";


    /*首页咨询详情*/
    public static final String INFPMATION_HTML_URL_TEST = "http://h5.vendor.example" + "/zxxDetail/details.html";
    /**
     * The test and publish detail pages are the same address, so environment only decides whether
     * the selector returns it or null.
     */
    public static final String INFPMATION_HTML_URL_PUBLISH = "http://h5.vendor.example" + "/zxxDetail/details.html";

    /*首页推荐公开课详情*/
    public static final String OPEN_CLASS_DETAIL_INTRODUCTION_URL = "http://h5.vendor.example" + "/zxxCoursesDetail/coursesDetail.html";

    /*首页会议服务*/
    public static final String CONFERRENCE_SERVICE_URL = "http://h5.vendor.example" + "/zxxConferenceDetail/conferenceDetail.html";

    /**
     * Same page as the detail URL, but it is not switched by environment.
     */
    public static final String HOME_INDEX_URL = "http://h5.vendor.example" + "/zxxDetail/details.html";

    /**
     * Computed during class initialization from constants declared above. Like the other cached
     * *_HTML_URL fields, it stays null for an unknown environment.
     */
    public static final String INFPMATION_HTML_URL = getInfomationServerHtmlUrl();
    /*知行校手册*/
    public static final String HAND_BOOK_HTML_URL_TEST = "http://h5.vendor.example" + "/zxxRecovery/recovery.html";
    public static final String HAND_BOOK_HTML_URL_PUBLISH = "http://h5.vendor.example" + "/zxxRecovery/recovery.html";

    public static final String HAND_BOOK_HTML_URL = getHandBookHtmlUrl();
    /*膳食保健*/
    public static final String HEALTH_DIET_HTML_URL_TEST = "http://h5.vendor.example" + "/zxxCate/cate.html";
    public static final String HEALTH_DIET_HTML_URL_PUBLISH = "http://h5.vendor.example" + "/zxxCate/cate.html";

    public static final String HEALTH_DIET_HTML_URL = getHealthDietHtmlUrl();
    /*知行知识百科*/
    public static final String ENCYCLOPEDIAS_HTML_URL_TEST = "http://h5.vendor.example" + "/zxxCyclopedia/cyclopedia.html";
    public static final String ENCYCLOPEDIAS_HTML_URL_PUBLISH = "http://h5.vendor.example" + "/zxxCyclopedia/cyclopedia.html";

    public static final String ENCYCLOPEDIAS_HTML_URL = getEncyclopediasServerHtmlUrl();

    /**
     * Rereads environment on each call, so its result can differ from the cached
     * INFPMATION_HTML_URL if environment changed after class initialization.
     */
    public static String getInfomationServerHtmlUrl() {
        String url = null;
        if (ZxxApplication.environment.equals("test"))
            url = INFPMATION_HTML_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            url = INFPMATION_HTML_URL_PUBLISH;
        return url;
    }

    public static String getHandBookHtmlUrl() {
        String url = null;
        if (ZxxApplication.environment.equals("test"))
            url = HAND_BOOK_HTML_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            url = HAND_BOOK_HTML_URL_PUBLISH;
        return url;
    }

    public static String getHealthDietHtmlUrl() {
        String url = null;
        if (ZxxApplication.environment.equals("test"))
            url = HEALTH_DIET_HTML_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            url = HEALTH_DIET_HTML_URL_PUBLISH;
        return url;
    }

    public static String getEncyclopediasServerHtmlUrl() {
        String url = null;
        if (ZxxApplication.environment.equals("test"))
            url = ENCYCLOPEDIAS_HTML_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            url = ENCYCLOPEDIAS_HTML_URL_PUBLISH;
        return url;
    }

    /**
     * These two pages have no test variant and are used in either environment.
     */
    public static final String TCM_PHYSICAL_TEST = "http://h5.vendor.example" + "/myhealthy/index.html";
    public static final String INTEGRAL_INFO_URL = "http://h5.vendor.example" + "/zxx/integral_rule/integral-index.html";


    /**
     * Returns the port-qualified test host or the publish host, which equals the main publish API
     * base.
     */
    public static String getEncyclopediasInfomationServerUrl() {
        String encyclopediasInfoSeverUrl = null;
        if (ZxxApplication.environment.equals("test"))
            encyclopediasInfoSeverUrl = ENCYCLOPEDIAS_INFO_SERVER_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            encyclopediasInfoSeverUrl = ENCYCLOPEDIAS_INFO_SERVER_URL_PUBLISH;
        return encyclopediasInfoSeverUrl;
    }

    /**
     * Gives the main API base for callers to append paths to, or null when environment is neither
     * name.
     */
    public static String getServerUrl() {
        String serverUrl = null;
        if (ZxxApplication.environment.equals("test"))
            serverUrl = SERVER_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            serverUrl = SERVER_URL_PUBLISH;
        return serverUrl;
    }

    public static String getYjxServerUrl() {
        String serverUrl = null;
        if (ZxxApplication.environment.equals("test"))
            serverUrl = SERVER_YJX_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            serverUrl = SERVER_YJX_URL_PUBLISH;
        return serverUrl;
    }

    /**
     * Backs STSSERVER_URL at class initialization; a direct call rereads environment instead of
     * using that cached value.
     */
    public static String getSTSServerUrl() {
        String serverUrl = null;
        if (ZxxApplication.environment.equals("test"))
            serverUrl = STSSERVER_URL_TEST;
        else if (ZxxApplication.environment.equals("publish"))
            serverUrl = STSSERVER_URL_PUBLISH;
        return serverUrl;
    }


    /**
     * 拍照的请求码.
     */
    public static final int CAMERA_CODE = 3;

    public static final int CAMERA_WRITE_EXTERNAL_STORAGE_CODE = 4;


    public static final int WRITE_EXTERNAL_STORAGE_CODE = 1;
    public static final int CALL_PHONE_CODE = 2;

    public static final int RECORD_AUDIO_EXTERNAL_STORAGE_CODE = 5;

    public static final int SETTING_AUTHOR_CODE = 256;


}

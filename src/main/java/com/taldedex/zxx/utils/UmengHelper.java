/*
 * Sets up the Umeng analytics and social-sharing SDKs, reporting a channel name read from the
 * app's manifest meta-data and switching page tracking to automatic collection.
 */
package com.taldedex.zxx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.taldedex.zxx.app.ZxxApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmengHelper {

    /**
     * 获取渠道名
     */
    private String getChannel() {
        String channel = "";
        try {
            PackageManager pm = ZxxApplication.getInstance().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ZxxApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the CHANNEL entry from the application's meta-data; if the package lookup
            // fails, the empty string is passed on as the channel.
            channel = appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 初始化友盟SDK
     */
    public void initUmeng(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        // 授权
        PlatformConfig.setFileProvider("com.taldedex.zxx.fileprovider");

        // Registers the WeChat and QQ Zone credentials that the social SDK uses for those
        // platforms.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 自动埋点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


}

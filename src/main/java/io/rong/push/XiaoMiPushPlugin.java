/*
 * Reads RONG_MI_PUSH_APP_ID and RONG_MI_PUSH_APP_KEY from the manifest meta-data and passes both
 * to enableMiPush on the shared builder.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import io.rong.push.pushconfig.PushConfig;

public class XiaoMiPushPlugin implements IPushPlugin {
    private static final String TAG = "XiaoMiPushPlugin";
    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";

    @Override
    public void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception {

        String xiaomiAppId = AppMetaDataUtils.getMetaData(context, XIAO_MI_APP_ID);
        String xiaomiAppKey = AppMetaDataUtils.getMetaData(context, XIAO_MI_APP_KEY);

        // If either value is null or empty, a RuntimeException is thrown, which RongPushPlugin
        // logs and skips, so enableMiPush is never called.
        if (TextUtils.isEmpty(xiaomiAppId) || TextUtils.isEmpty(xiaomiAppKey)) {
            throw new RuntimeException("xiaomiAppId or xiaomiAppKey is null");
        }

        pushConfig.enableMiPush(xiaomiAppId, xiaomiAppKey);
    }
}

/*
 * Enables the channel behind enableHonorPush in the shared builder only when the manifest
 * meta-data holds a non-empty com.hihonor.push.app_id value.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.rong.push.pushconfig.PushConfig;

public class HonorPushPlugin implements IPushPlugin {
    private static final String TAG = "HonorPushPlugin";
    private static final String HONOR_APP_ID = "com.hihonor.push.app_id";

    @Override
    public void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception {
        ApplicationInfo applicationInfo =
                context.getPackageManager()
                        .getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
        // Bundle.get is used instead of getString, so a value the manifest parses as a number
        // still passes; toString turns it into text before the empty check.
        Object honorAppId = applicationInfo.metaData.get(HONOR_APP_ID);
        if (honorAppId == null || TextUtils.isEmpty(honorAppId.toString())){
            throw new RuntimeException("HONOR_APP_ID is empty");
        }
        // Only the flag is set; the id itself is not passed to the builder.
        pushConfig.enableHonorPush(true);
    }
}

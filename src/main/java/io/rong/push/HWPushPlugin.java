/*
 * Turns on the push channel behind enableHWPush in the shared PushConfig.Builder only when the
 * manifest meta-data sets RONG_HW_PUSH_ENABLE to true; otherwise initConfig throws and leaves the
 * builder unchanged.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.rong.push.pushconfig.PushConfig;

public class HWPushPlugin implements IPushPlugin {

    private static final String TAG = "HWPushPlugin";
    private static final String HW_PUSH_ENABLE = "RONG_HW_PUSH_ENABLE";

    @Override
    public void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception {
        ApplicationInfo applicationInfo =
                context.getPackageManager()
                        .getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
        // A missing key reads as false, so the channel stays off unless the manifest opts in.
        boolean hwPushEnable = applicationInfo.metaData.getBoolean(HW_PUSH_ENABLE, false);
        if (!hwPushEnable) {
            throw new RuntimeException("hwPushEnable is false");
        }
        pushConfig.enableHWPush(true);
    }
}

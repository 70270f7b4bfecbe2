/*
 * Enables the channel behind enableVivoPush only when both the com.vivo.push.app_id and
 * com.vivo.push.api_key meta-data values are non-empty.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import io.rong.push.pushconfig.PushConfig;

public class VivoPushPlugin implements IPushPlugin {
    private static final String TAG = "VivoPushPlugin";
    private static final String VIVO_APP_ID = "com.vivo.push.app_id";
    private static final String VIVO_APP_KEY = "com.vivo.push.api_key";

    @Override
    public void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception {

        String vivoAppId = AppMetaDataUtils.getMetaData(context, VIVO_APP_ID);
        String vivoAppKey = AppMetaDataUtils.getMetaData(context, VIVO_APP_KEY);

        if (TextUtils.isEmpty(vivoAppId) || TextUtils.isEmpty(vivoAppKey)) {
            throw new RuntimeException("vivoAppId or vivoAppKey is null");
        }

        // Unlike enableMiPush and enableOppoPush, only a flag is set here; the id and key are
        // checked but not passed on.
        pushConfig.enableVivoPush(true);
    }
}

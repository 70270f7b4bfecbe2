/*
 * Reads RONG_OPPO_PUSH_APP_KEY and RONG_OPPO_PUSH_APP_SECRET through AppMetaDataUtils and hands
 * both to enableOppoPush on the shared builder.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import io.rong.push.pushconfig.PushConfig;

public class OppoPushPlugin implements IPushPlugin {
    private static final String TAG = "OppoPushPlugin";
    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";

    @Override
    public void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception {
        String oppoAppKey = AppMetaDataUtils.getMetaData(context, OPPO_APP_KEY);
        String oppoAppSecret = AppMetaDataUtils.getMetaData(context, OPPO_APP_SECRET);

        // Both values must be non-empty; TextUtils.isEmpty treats null and an empty string alike,
        // and throwing here means enableOppoPush is never called.
        if (TextUtils.isEmpty(oppoAppSecret) || TextUtils.isEmpty(oppoAppKey)) {
            throw new RuntimeException("oppoAppId or oppoAppKey is null");
        }
        pushConfig.enableOppoPush(oppoAppKey, oppoAppSecret);
    }
}

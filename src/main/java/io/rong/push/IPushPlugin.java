/*
 * Each channel plugin enables itself in the shared builder, or throws.
 */
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public interface IPushPlugin {
    void initConfig(Context context, PushConfig.Builder pushConfig) throws Exception;
}

/*
 * Builds the app-wide push configuration. init creates a fresh instance, then parsePushPlugin
 * loads each class named in PLUGIN_LIST by reflection, so only classes present at runtime take
 * part. initPushPlugin fills one shared PushConfig.Builder with the manifest defaults first, then
 * with each loaded plugin in list order, then runs an optional listener hook. It stores the built
 * PushConfig in RongPushClient. A failure in any one step is logged and does not stop the others.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.core.PushUtils;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class RongPushPlugin {
    private static final String TAG = "RongPushPluginInit";
    private static final String RONG_PUSH_ENABLE = "RONG_PUSH_ENABLE";
    private static final String RONG_PUSH_MESSAGE_RECEIVER_ENABLE =
            "RONG_PUSH_MESSAGE_RECEIVER_ENABLE";
    private static final String PLUGIN_XIAOMI_PUSH = "io.rong.push.XiaoMiPushPlugin";
    private static final String PLUGIN_XIAOMI_GLOBAL_PUSH = "io.rong.push.XiaoMiGlobalPushPlugin";
    private static final String PLUGIN_HUAWEI_PUSH = "io.rong.push.HWPushPlugin";
    private static final String PLUGIN_OPPO_PUSH = "io.rong.push.OppoPushPlugin";
    private static final String PLUGIN_VIVO_PUSH = "io.rong.push.VivoPushPlugin";
    private static final String PLUGIN_MEIZU_PUSH = "io.rong.push.MeiZuPushPlugin";
    private static final String PLUGIN_FCM_PUSH = "io.rong.push.FCMPushPlugin";
    private static final String PLUGIN_HONOR_PUSH = "io.rong.push.HonorPushPlugin";

    /**
     * This order fixes the order in which plugins write into the builder; a name whose class is
     * absent is skipped at load time.
     */
    private static final String[] PLUGIN_LIST =
            new String[] {
                PLUGIN_XIAOMI_PUSH,
                PLUGIN_XIAOMI_GLOBAL_PUSH,
                PLUGIN_HUAWEI_PUSH,
                PLUGIN_OPPO_PUSH,
                PLUGIN_VIVO_PUSH,
                PLUGIN_MEIZU_PUSH,
                PLUGIN_FCM_PUSH,
                PLUGIN_HONOR_PUSH
            };

    /**
     * Filled once by parsePushPlugin and only read afterwards; each init call gets its own list
     * because init creates a new instance.
     */
    List<IPushPlugin> mPluginList = new ArrayList<>();

    private RongPushPlugin() {}

    private void callInitListener(PushConfig.Builder pushConfig) {
        PushEventListener pushEventListener = RongPushClient.getPushEventListener();
        if (hasOnInitListener(pushEventListener)) {
            pushEventListener.onPushConfigInitFinish(pushConfig);
        }
    }

    /**
     * Returns true only for a non-null listener whose type declares a public
     * onPushConfigInitFinish(PushConfig.Builder); any reflection failure counts as absent.
     */
    private boolean hasOnInitListener(PushEventListener pushEventListener) {
        if (pushEventListener == null) {
            return false;
        }
        try {
            PushEventListener.class.getMethod("onPushConfigInitFinish", PushConfig.Builder.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * parsePushPlugin must run first, or initPushPlugin finds mPluginList empty and only the
     * defaults from initRongPush apply.
     */
    public static void init(Context context) {
        RongPushPlugin plugin = new RongPushPlugin();
        plugin.parsePushPlugin(context);
        plugin.initPushPlugin(context);
    }

    private void initPushPlugin(Context context) {
        PushConfig.Builder pushConfig = new PushConfig.Builder();
        initRongPush(context, pushConfig);
        IPushPlugin plugin;
        // Exceptions are caught per plugin, so a channel with missing meta-data loses only its own
        // entry while the rest still apply.
        for (int i = 0, size = this.mPluginList.size(); i < size; i++) {
            plugin = this.mPluginList.get(i);
            try {
                plugin.initConfig(context, pushConfig);
            } catch (Exception e) {
                RLog.e(
                        TAG,
                        "initPushPlugin: "
                                + plugin.getClass().getSimpleName()
                                + " init error:"
                                + e.getMessage());
            }
        }

        // The listener sees the builder after every plugin and before build, so its changes reach
        // the stored config.
        callInitListener(pushConfig);
        PushConfig config = pushConfig.build();
        RongPushClient.setPushConfig(config);

        if (config != null && !TextUtils.isEmpty(config.getEncodedEnabledPushTypes())) {
            FwLog.info(
                    FwLog.LogTag.L_PUSH_CONFIG_O,
                    FwLog.param("init", "initPushPlugin")
                            .add("pushTypes", config.getEncodedEnabledPushTypes()));
        }
    }

    // 初始化默认推送配置
    private void initRongPush(Context context, PushConfig.Builder pushConfig) {
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Both flags default to true when the key is absent, so the channel and the receiver
            // stay on unless the manifest sets them to false.
            boolean enabled = applicationInfo.metaData.getBoolean(RONG_PUSH_ENABLE, true);
            boolean messageReceiverEnabled =
                    applicationInfo.metaData.getBoolean(RONG_PUSH_MESSAGE_RECEIVER_ENABLE, true);
            pushConfig.enableRongPush(enabled);

            // The PushMessageReceiver component is disabled only on an explicit false; a true
            // value never re-enables it here.
            if (!messageReceiverEnabled) {
                PushUtils.setComponentStateDisabled(context, PushMessageReceiver.class);
            }
        } catch (Exception e) {
            RLog.e(TAG, "enable: ", e);
        }
    }

    private void parsePushPlugin(Context context) {
        IPushPlugin plugin;
        for (String pluginName : PLUGIN_LIST) {
            try {
                Class<?> pluginClass = Class.forName(pluginName);
                // newInstance needs an accessible no-argument constructor; a class that is
                // missing, cannot be instantiated or is not an IPushPlugin is logged and left out.
                plugin = (IPushPlugin) pluginClass.newInstance();
                mPluginList.add(plugin);
            } catch (Exception e) {
                RLog.e(TAG, "parsePushPlugin: ", e);
            }
        }
    }
}

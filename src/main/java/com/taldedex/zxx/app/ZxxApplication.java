/*
 * Sets up process-wide state when the app starts. onCreate stores the instance in a static field,
 * registers a process lifecycle observer, derives the environment and log switch, then starts
 * messaging and analytics setup. getInstance and getRequestQueueInstance depend on onCreate having
 * run, since the static context stays null until then. The environment comes from a debug override
 * in shared preferences first and from manifest meta-data second.
 */
package com.taldedex.zxx.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.HttpLog;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.VolleyManager;
import com.taldedex.zxx.im.IMManager;
import com.taldedex.zxx.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;

public class ZxxApplication extends Application {
    private static final String TAG = "ZxxApplication==";

    private static final long LOGIN_LOCK_REPORT_INTERVAL = 1000 * 10;

    /**
     * Holds TEST only until switchState replaces it during onCreate.
     */
    public static AppState STATE = AppState.TEST;
    public static boolean sLogSwitch = true;
    public static String environment;
    private SharedPreferenceUtil spt;

    private static ZxxApplication context;

    public static ZxxApplication getInstance() {
        return context;
    }

    public static RequestQueue getRequestQueueInstance() {
        return VolleyManager.getInstance(context).getRequestQueue();
    }

    /**
     * Maps "test" to TEST, "online" to ONLINE_TEST and anything else, null included, to PUBLISH. A
     * missing environment therefore means PUBLISH with logging off, and HttpLog follows the
     * resulting sLogSwitch.
     */
    private void switchState() {
        environment = getEnvironment();
        if ("test".equals(environment)) {
            STATE = AppState.TEST;
        } else if ("online".equals(environment)) {
            STATE = AppState.ONLINE_TEST;
        } else {
            STATE = AppState.PUBLISH;
        }
        switch (STATE) {
            case TEST:
                sLogSwitch = true;
                break;
            case ONLINE_TEST:
                sLogSwitch = true;
                break;
            case PUBLISH:
                sLogSwitch = false;
                break;
        }

        HttpLog.setShow(sLogSwitch);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load from then on.
        MultiDex.install(this);
    }

    /**
     * 渠道号
     */
    public String getChannel() {
        // Stays empty if the package lookup throws. The lookup goes through getInstance(), so this
        // only works after onCreate has set the static instance.
        String appName = "";
        try {
            ApplicationInfo appInfo = getInstance().getPackageManager()
                    .getApplicationInfo(getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            appName = appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取环境
     */
    public String getEnvironment() {
        // Any non-empty debug value overrides the manifest. Any exception, such as a missing
        // meta-data bundle, is logged and leads to null.
        String debugEnvironment = getSpUtil().getDebugEnvironment();
        if (!TextUtils.isEmpty(debugEnvironment)) {
            return debugEnvironment;
        }
        try {
            ApplicationInfo info =
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("environment");
        } catch (Exception e) {
            LogUtil.logErrorWithCaller(TAG, "getChannelId failure." + "exception:" + e);
        }
        return null;
    }

    public SharedPreferenceUtil getSpUtil() {
        if (spt == null) {
            spt = SharedPreferenceUtil.getInstance(this);
        }
        return spt;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // spt must be ready before switchState, because getEnvironment reads the debug override
        // through it.
        spt = getSpUtil();
        context = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ProcessLifecycleObserver.getInstance(context));
        switchState();
        // Messaging setup and login pre-verification warm-up run only when the stored privacy flag
        // is true, while IMManager.init runs in every case.
        if (spt.getAppPrivacy()) {
            IMManager.getInstance().initRongIM(context);
            LoginRouter.getInstance().warmUpPreVerify();
        }
        IMManager.getInstance().init(context);
        //初始化参数
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(getApplicationContext(), "UMENG_APP_KEY_PLACEHOLDER", getChannel());
    }
}

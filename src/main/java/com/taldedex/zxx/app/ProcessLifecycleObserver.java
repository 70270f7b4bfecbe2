/*
 * Singleton lifecycle observer that logs when the app moves to the background or the foreground,
 * and on each return to the foreground records an "open" event through EventTracker.
 */
package com.taldedex.zxx.app;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.taldedex.zxx.utils.LogUtil;

public class ProcessLifecycleObserver implements LifecycleObserver {

    private static final ProcessLifecycleObserver instance = new ProcessLifecycleObserver();
    private static Context context;
    /**
     * Read from ZxxApplication when the class first loads, so the application instance must exist
     * before this class is touched.
     */
    private static SharedPreferenceUtil spUtil = ZxxApplication.getInstance().getSpUtil();
    private String logTag = "ProcessLifecycleObserver---";

    public static ProcessLifecycleObserver getInstance(Context context) {
        // Each call overwrites the single shared static context.
        ProcessLifecycleObserver.context = context;
        return instance;
    }

    private ProcessLifecycleObserver() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        LogUtil.logDebug(logTag, "APP进入后台");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        LogUtil.logDebug(logTag, "APP进入前台");
        //进入前台即触发应用打开事件
        EventTracker.getInstance().trackEvent("open");
    }
}

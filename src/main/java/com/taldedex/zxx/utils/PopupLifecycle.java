/*
 * Dismisses a PopupWindow when the Activity hosting it is destroyed. dismissPopupOnDestroy
 * registers an anonymous LifecycleCallbacks bound to the host. Its onActivityDestroyed ignores
 * other activities; for the host it drops the reference, unregisters itself, then calls
 * onHostDestroyed, which dismisses the popup only if it is still showing. On API 29 and later the
 * callback is registered on the Activity; on older versions it goes on the Application, where it
 * also sees every other Activity.
 */
package com.taldedex.zxx.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.widget.PopupWindow;

/**
 * PopupWindow 生命周期工具类：自动感知 Activity 销毁，关闭浮层
 */
public final class PopupLifecycle {

    // 页面销毁时，自动关闭 PopupWindow 浮层
    public static void dismissPopupOnDestroy(Activity activity, PopupWindow popupWindow) {
        // 注册生命周期监听：传入当前页面作为“宿主”，销毁回调即为该页面的onDestroy
        registerCallbacks(activity, new LifecycleCallbacks(activity) {
            // The anonymous class keeps the popup reachable until the host is destroyed and this
            // callback is unregistered.
            @Override
            public void onHostDestroyed() {
                // 页面销毁时，若浮层还在显示，才关闭
                if (!popupWindow.isShowing()) {
                    return;
                }
                // 关闭浮层
                popupWindow.dismiss();
            }
        });
    }

    // 注册生命周期回调：Android 10+ 直接注册到 Activity，低版本注册到 Application
    private static void registerCallbacks(Activity activity, PopupLifecycle.LifecycleCallbacks callbacks) {
        // Android 10+（Q+）：Activity 提供 registerActivityLifecycleCallbacks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // API 29 added Activity.registerActivityLifecycleCallbacks, which delivers events for
            // that Activity only.
            activity.registerActivityLifecycleCallbacks(callbacks);
        } else {
            // 低版本：通过 Application 注册生命周期回调
            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    // 注销生命周期回调：避免内存泄漏
    private static void unregisterCallbacks(Activity activity, PopupLifecycle.LifecycleCallbacks callbacks) {
        // Unregistration must use the same branch as registration; removing the callback from the
        // other object would leave it registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(callbacks);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * 生命周期回调核心逻辑：仅监听传入的“宿主Activity”（避免其他页面影响）
     */
    abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        // 绑定宿主Activity（唯一监听目标，避免其他页面销毁误触发）
        private Activity hostActivity;

        // 构造方法：传入宿主Activity
        private LifecycleCallbacks(Activity host) {
            super();
            hostActivity = host;
        }

        // -------------------------- 核心：监听宿主Activity的销毁 --------------------------
        @Override
        public final void onActivityDestroyed(Activity activity) {
            // 仅处理宿主页面的销毁，其他页面销毁不处理
            if (activity != hostActivity) {
                // Needed for the Application-level registration on older APIs, where every
                // Activity's destruction reaches this callback. Identity comparison singles out
                // the host.
                return;
            }

            // 宿主页面真正销毁，释放资源
            hostActivity = null;
            // 务必注销回调，避免内存泄漏
            unregisterCallbacks(activity, this);
            // 回调通知子类：宿主页面已销毁，处理浮层关闭
            onHostDestroyed();
        }

        // 子类实现：宿主Activity销毁时的业务逻辑（关闭浮层）
        public abstract void onHostDestroyed();

        // -------------------------- 其余生命周期：空实现 --------------------------
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {}
        /**
         * These empty overrides are final, so a subclass can act only on the host's destruction,
         * through onHostDestroyed.
         */
        @Override
        public final void onActivityStarted(Activity activity) {}
        @Override
        public final void onActivityResumed(Activity activity) {}
        @Override
        public final void onActivityPaused(Activity activity) {}
        @Override
        public final void onActivityStopped(Activity activity) {}
        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    }
}

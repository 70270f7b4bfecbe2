/*
 * Decides which login screen to open when the session is missing or expired, using a FlyVerify
 * pre-verification to choose between the one-tap QuickLoginActivity and the ordinary
 * LoginActivity. checkLoginAndRoute is the entry point. NavigationGuard blocks re-entry, an
 * expired status also restarts MainActivity with NEED_RELOGIN, and routeOnLaunch then picks a
 * screen on the main thread. Pre-verification results are timestamped in shared fields: a success
 * counts for 240 s, a failure sends routing straight to LoginActivity for 30 s, and preVerifying
 * marks an attempt in progress for both the warm-up and the router. An optional target class rides
 * as an extra on the next screen launched.
 */
package com.taldedex.zxx.api;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.common.exception.VerifyException;

import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.activity.QuickLoginActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginRouter {

    // 静态内部类持有单例
    private static class SingletonHolder {
        private static final LoginRouter instance = new LoginRouter();
    }

    public static LoginRouter getInstance() {
        return SingletonHolder.instance;
    }

    // ——— 业务字段 ———
    private volatile long tokenStatus = 1; // 1=正常，-1=过期
    /**
     * launchActivity reads and clears this, so a target is carried by one launch only.
     */
    private Class<?> pendingAction;        // 跳转后要自动触发的功能

    // 预热/路由相关
    private volatile long lastPreVerifySuccess = 0L;   // 上次预取号成功时间
    private volatile long lastPreVerifyFailure = 0L;   // 上次预取号失败时间
    /**
     * The router takes this with compareAndSet, so if a warm-up is already running it waits for
     * that result instead of starting another call.
     */
    private final AtomicBoolean preVerifying = new AtomicBoolean(false);
    /**
     * Routing and launches are posted here so they run on the main thread whatever thread calls
     * in, such as a Volley delivery.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ——— 只读便捷方法 ———
    private String getToken() {
        return ZxxApplication.getInstance().getSpUtil().getToken();
    }
    private long getTokenStatusValue() {
        return tokenStatus;
    }

    /** 预取号结果是否在时效内（240s）*/
    private boolean isPreVerifyFresh() {
        // Example: with a success at time t, a check at t+239999 ms is fresh and one at t+240000
        // is not; 0 means there has been no success yet.
        return lastPreVerifySuccess > 0 && (System.currentTimeMillis() - lastPreVerifySuccess < 240_000L);
    }

    /** 预热预取号，降低路由等待 */
    public void warmUpPreVerify() {
        // 没同意隐私或无 SDK 支持就不做
        if (!ZxxApplication.getInstance().getSpUtil().getAppPrivacy() || !FlyVerify.isVerifySupport()) {
            return;
        }
        // 已有新鲜结果或正在预取，跳过
        if (isPreVerifyFresh() || preVerifying.get()) {
            return;
        }
        // Consent is submitted to the SDK before each preVerify call in this class.
        FlyVerify.submitPolicyGrantResult(true);
        preVerifying.set(true);
        FlyVerify.preVerify(new PreVerifyCallback() {
            @Override public void onComplete(Void data) {
                preVerifying.set(false);
                lastPreVerifySuccess = System.currentTimeMillis();
                LogUtil.logDebug("ZxxTokenManager", "预热预取号成功");
            }
            @Override public void onFailure(VerifyException e) {
                preVerifying.set(false);
                lastPreVerifyFailure = System.currentTimeMillis();
                LogUtil.logDebug("ZxxTokenManager", "预热预取号失败：" + (e != null ? e.getMessage() : "null"));
            }
        });
    }

    /** 启动/跳转路由逻辑（在主线程执行） */
    private void routeOnLaunch() {
        // The checks run in this order: consent and support first, then a fresh success, then a
        // recent failure, and only then a new attempt.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 1) 未同意隐私 或 SDK 不支持 -> 走普通登录
                if (!ZxxApplication.getInstance().getSpUtil().getAppPrivacy() ||
                        !FlyVerify.isVerifySupport()) {
                    launchActivity(LoginActivity.class);
                    return;
                }

                // 2) 热缓存命中 -> 快速一键登录
                if (isPreVerifyFresh()) {
                    launchActivity(QuickLoginActivity.class);
                    return;
                }

                // 3) 最近一次失败且窗口未过 -> 降级普通登录（避免频繁等待）
                if (lastPreVerifyFailure > 0 && (System.currentTimeMillis() - lastPreVerifyFailure) < 30_000L) {
                    launchActivity(LoginActivity.class);
                    return;
                }

                // 4) 缓存未命中且未近期失败 -> 路由时发起预取号
                startPreVerify();
            }
        });
    }

    /** 触发预取号，3s 超时兜底进入普通登录页 */
    private void startPreVerify() {
        // The timeout, the SDK callbacks and the poller share this flag, and only the one that
        // wins compareAndSet launches, so each startPreVerify opens exactly one screen.
        final AtomicBoolean handled = new AtomicBoolean(false);

        // 设置总超时
        mainHandler.postDelayed(new Runnable() {
            @Override public void run() {
                if (handled.compareAndSet(false, true)) {
                    // 超时也记录一次失败时间窗，供后续立即路由判断
                    lastPreVerifyFailure = System.currentTimeMillis();
                    LogUtil.logDebug("ZxxTokenManager", "路由预取号超时，兜底进入普通登录页");
                    launchActivity(LoginActivity.class);
                }
            }
        }, 3_000L);

        // 正常发起预取号；如果已有预热在飞，就短轮询等它结果
        if (preVerifying.compareAndSet(false, true)) {
            // 真正发起
            FlyVerify.submitPolicyGrantResult(true);
            FlyVerify.preVerify(new PreVerifyCallback() {
                @Override public void onComplete(Void data) {
                    preVerifying.set(false);
                    lastPreVerifySuccess = System.currentTimeMillis();
                    LogUtil.logDebug("ZxxTokenManager", "路由预取号成功，进入一键登录页");
                    if (handled.compareAndSet(false, true)) {
                        // The launch is posted to the main handler rather than run on the
                        // callback's thread.
                        mainHandler.post(new Runnable() {
                            @Override public void run() { launchActivity(QuickLoginActivity.class); }
                        });
                    }
                }
                @Override public void onFailure(VerifyException e) {
                    preVerifying.set(false);
                    lastPreVerifyFailure = System.currentTimeMillis();
                    LogUtil.logDebug("ZxxTokenManager", "路由预取号失败：" + (e != null ? e.getMessage() : "null"));
                    if (handled.compareAndSet(false, true)) {
                        mainHandler.post(new Runnable() {
                            @Override public void run() { launchActivity(LoginActivity.class); }
                        });
                    }
                }
            });
        } else {
            // 已有预热在飞：短轮询等它有结果（总超时 3s 仍有兜底）
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    // Each pass checks handled first, so polling stops once the 3 s timeout has
                    // launched LoginActivity.
                    if (handled.get()) return;
                    // 如果预热已成功形成“新鲜缓存”
                    if (isPreVerifyFresh()) {
                        if (handled.compareAndSet(false, true)) {
                            LogUtil.logDebug("ZxxTokenManager", "复用预热预取号成功结果，进入一键登录页");
                            launchActivity(QuickLoginActivity.class);
                        }
                        return;
                    }
                    // 如果预热已失败且时效内，直接降级
                    if (!preVerifying.get() && lastPreVerifyFailure > 0 &&
                            (System.currentTimeMillis() - lastPreVerifyFailure) < 30_000L) {
                        if (handled.compareAndSet(false, true)) {
                            LogUtil.logDebug("ZxxTokenManager", "预热预取号失败，进入普通登录页");
                            launchActivity(LoginActivity.class);
                        }
                        return;
                    }
                    // 继续轮询（每 200ms）
                    mainHandler.postDelayed(this, 200L);
                }
            });
        }
    }

    /** 跳转到目标页面 */
    private void launchActivity(Class<?> cls) {
        Intent intent = new Intent(ZxxApplication.getInstance(), cls);
        // Starting an activity from the application context needs the NEW_TASK flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class<?> action = pendingAction;
        if (action != null) {
            // Class is Serializable, so the target travels as a serializable extra under the key
            // action.
            intent.putExtra("action", action);
            pendingAction = null;
        }
        ZxxApplication.getInstance().startActivity(intent);
    }

    /** token 失效时，重启主页（不阻塞调用线程） */
    private void restartMainActivity() {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                Intent intent = new Intent(ZxxApplication.getInstance(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the
                // activities above it; the zero animations hide the switch.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                );
                intent.putExtra("NEED_RELOGIN", true);
                Bundle bundle = ActivityOptions.makeCustomAnimation(
                        ZxxApplication.getInstance(), 0, 0).toBundle();
                ZxxApplication.getInstance().startActivity(intent, bundle);
            }
        });
    }

    /** 第一步：检查用户是否登录并决定跳转（主入口） */
    public void checkLoginAndRoute(Context context) {
        // 防重入
        if (!NavigationGuard.tryEnterNavigation()) {
            LogUtil.logDebug("ZxxTokenManager", "LoginState处于登录状态的值" + NavigationGuard.isNavigating());
            return;
        }

        Boolean tokenExpired = isTokenExpired();

        // Both steps are posted to the main handler in this order, so MainActivity is started
        // before the login screen.
        if (tokenExpired) {
            LogUtil.logDebug("ZxxTokenManager", "token是" + tokenExpired + "已过期");
            restartMainActivity();
            routeOnLaunch();
        } else {
            LogUtil.logDebug("ZxxTokenManager", "token是" + tokenExpired + "未过期");
            // 直接根据同意状态 + 缓存/失败窗决定界面
            routeOnLaunch();
        }
    }

    /** Opens the login screen that fits the consent and pre-verification state, with no target. */
    public void routeToLogin(Context context) {
        checkLoginAndRoute(context);
    }

    /** 第二步：启动时携带一个功能（登录后自动完成） */
    public void routeToTarget(Context context, Class<?> targetAction) {
        // The target is stored before the guard check, so if the guard rejects this call the
        // target still waits for the next launch.
        this.pendingAction = targetAction;
        checkLoginAndRoute(context);
    }

    public boolean isTokenExpired() {
        String token = getToken();
        long status = getTokenStatusValue();
        // Only -1 counts as expired; 1 or any other value does not.
        if (status == 1) {
            return false;
        } else return status == -1;
    }

    public void setTokenStatus(long status) {
        this.tokenStatus = status;
    }
}

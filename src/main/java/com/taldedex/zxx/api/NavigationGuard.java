/*
 * Lets one navigation through at a time and debounces attempts. tryEnterNavigation refuses calls
 * within 1000 ms of the last successful entry and otherwise takes a flag with compareAndSet. The
 * flag stays set until resetNavigation clears it, and isNavigating reports it.
 */
package com.taldedex.zxx.api;

import com.taldedex.zxx.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 路由状态管理器
 */
public class NavigationGuard {
    private static final AtomicBoolean reset = new AtomicBoolean(false);
    private static final AtomicLong lastNavigationTime = new AtomicLong(0);

    public static void resetNavigation(){
        reset.set(false);
    }

    public static boolean isNavigating() {
        return reset.get();
    }

    public static boolean tryEnterNavigation() {
        long currentTime = System.currentTimeMillis();
        long lastTime = lastNavigationTime.get();
        LogUtil.logDebug("tryEnterNavigation-currentTime--", currentTime+"");
        LogUtil.logDebug("tryEnterNavigation-lastTime--", lastTime+"");
        long intervalTime = currentTime - lastTime;
        LogUtil.logDebug("tryEnterNavigation-intervalTime--", intervalTime+"");
        // Example: after an entry at 10000 ms, a call at 10800 gives an interval of 800 and is
        // rejected; a call at 11000 goes on to the flag check.
        if (intervalTime < 1000) {
            // 1秒内重复点击，直接拦截
            LogUtil.logDebug("LoginState", "重复点击防护：操作过于频繁");
            return false;
        }

        // 尝试抢锁
        if (reset.compareAndSet(false, true)) {
            // 抢锁成功，更新最后执行时间
            lastNavigationTime.set(currentTime);
            return true;
        }
        return false;
    }
}

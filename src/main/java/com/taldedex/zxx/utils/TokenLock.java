/*
 * A process-wide lock so that only one thread at a time handles an expired token. acquireLock and
 * releaseLock are synchronized on the class and are the only writers of lockFlag. lockTime records
 * when the lock was taken, and a lock held longer than 5 seconds is taken over by the next
 * acquireLock. isLocked reads without synchronizing and reports a lock only while it is still
 * within those 5 seconds. A holder is expected to call releaseLock; otherwise other threads wait
 * until the lock expires.
 */
package com.taldedex.zxx.utils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * token鉴权失效多线程处理锁
 * lockFlag：AtomicBoolean（原子操作）：判断锁状态时，原子操作会执行compareAndSet(false, true)，这是个“原子操作”（CAS，比较并交换）。
 * 它的意思是：“如果当前锁状态是false（未锁定），就把它改成true（锁定）”，并且这个过程不会被其他线程打断（原子性），尝试获取锁（原子操作）：返回false失败（锁已被占用），返回true成功（获得锁，锁状态被改成true）。
 * lockTime：volatile long（保证线程间可见性）：用于记录锁的获得时间；lockTime的值可以被其他线程看到，不会有“缓存延迟”（比如线程B看不到线程A刚改的时间）；
 */
public class TokenLock {
    // AtomicBoolean保证原子性，适合判断锁状态
    private static final AtomicBoolean lockFlag = new AtomicBoolean(false);
    // volatile保证线程间可见性，记录锁的获得时间（毫秒）
    public static volatile long lockTime = 0L;
    private static String logTag = "token失效--";

    /**
     * 尝试获取锁
     *
     * @return true=获取成功，false=获取失败
     */
    public static synchronized boolean acquireLock() {
        // 1. 先判断：当前锁是否空闲
        if (!TokenLock.lockFlag.get()) {
            // 尝试用CAS设置锁（原子操作，确保只有一个线程能成功）--返回false失败（锁已被占用），返回true成功（获得锁，锁状态被改成true）
            boolean result = TokenLock.lockFlag.compareAndSet(false, true);
            // Every write to lockFlag happens under the class lock, so the flag cannot change
            // between get() and compareAndSet here, and result is true on this path.
            LogUtil.logDebug(logTag, "acquireLock 原子锁状态：" + result);
            // 锁的获得时间
            lockTime = System.currentTimeMillis();
            if (result) {
                // 更新当前线程的“锁获得时间”（确保最新锁归属）
                lockTime = System.currentTimeMillis();
                // The expiry time is computed only for the log line below; the expiry check itself
                // is done later from lockTime.
                long lockTimeOver = lockTime + 5*1000;
                LogUtil.logDebug(logTag, "acquireLock 获取锁成功，设置时间: " + DateUtils.formatMillisWithPattern(lockTime, "yyyy-MM-dd HH:mm:ss") +"lock 锁的结束时间："+ DateUtils.formatMillisWithPattern(lockTimeOver, "yyyy-MM-dd HH:mm:ss"));
            }
            return result;
        } else {
            // Example: a lock taken at 10,000 ms. A call at 14,000 ms sees 4000 ≤ 5000 and fails;
            // a call at 15,001 ms sees 5001 > 5000 and takes over. At exactly 15,000 the call
            // fails, and isLocked still reports the lock as held.
            long currentTime = System.currentTimeMillis();
            // 2. 检查旧锁是否过期（超过5秒视为死锁）
            if (currentTime - lockTime > 5 * 1000) {
                // 3. 强制重置旧锁（切换到空闲状态，解决死锁）
                TokenLock.lockFlag.set(false);
                // 4. 再次尝试CAS获取锁（确保原子性，避免多线程同时重置后获取）
                boolean result = TokenLock.lockFlag.compareAndSet(false, true);
                if (result) {
                    // 更新当前线程的“锁获得时间”（确保最新锁归属）
                    lockTime = currentTime;
                    long lockTimeOver = lockTime + 5*1000;
                    LogUtil.logDebug(logTag, "acquireLock 超时重获原子锁成功，新时间: " + DateUtils.formatMillisWithPattern(lockTime, "yyyy-MM-dd HH:mm:ss") +"lock 锁的结束时间："+ DateUtils.formatMillisWithPattern(lockTimeOver, "yyyy-MM-dd HH:mm:ss"));
                }
                LogUtil.logDebug(logTag, "acquireLock 时间锁状态：" + result);
                // Returns whether the takeover got the lock.
                return result;
            } else {
                // 5. 旧锁未过期，当前线程获取失败
                LogUtil.logDebug(logTag, "acquireLock获取锁锁状态：false");
                return false;
            }
        }
    }

    /**
     * 判断当前锁是否已被获取（用于外部层快速拦截）
     * @return true=锁被占用，false=锁空闲
     */
    public static boolean isLocked() {
        // 仅当锁状态为true且未过期时，视为已锁定
        return TokenLock.lockFlag.get() && (System.currentTimeMillis() - lockTime <= 5 * 1000);
    }

    /**
     * 释放锁
     */
    public static synchronized void releaseLock() {
        // 重置锁状态为空闲
        TokenLock.lockFlag.set(false);
        // With lockTime reset to 0, any later expiry check sees a very large elapsed time.
        TokenLock.lockTime = 0L; // 清空锁获得时间
    }

}

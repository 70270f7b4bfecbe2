/*
 * Runs submitted tasks one at a time, in the order they were submitted, on a single lazily created
 * thread that has its own Looper. execute only posts the task and returns at once.
 */
package com.taldedex.zxx.api;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * 后台任务执行器：一条带 Looper 的后台线程，任务按提交顺序执行（其中可弹 Toast）
 */
public class BackgroundExecutor implements Executor {

    private static BackgroundExecutor instance;
    private final Handler handler;

    /**
     * Synchronized so that concurrent first calls create only one thread.
     */
    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    private BackgroundExecutor() {
        // The thread is started before getLooper is called, and getLooper waits until the thread's
        // looper exists.
        HandlerThread thread = new HandlerThread("BackgroundExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}

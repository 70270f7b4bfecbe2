package com.taldedex.zxx.yjx.live.until;

import java.util.Timer;
import java.util.TimerTask;

/** Runs a task now and then every period milliseconds, on a timer thread, until stopped. */
public class HeartbeatTimer {
    /**
     * A daemon thread. After stop() this timer cannot be scheduled again.
     */
    private final Timer timer = new Timer("live-heartbeat", true);

    public HeartbeatTimer(long period, TimerTask task) {
        timer.scheduleAtFixedRate(task, 0, period);
    }

    public void stop() {
        timer.cancel();
    }
}

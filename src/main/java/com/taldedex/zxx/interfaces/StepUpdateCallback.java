/*
 * Callback that StepService calls with its running step total after saves and reloads.
 */
package com.taldedex.zxx.interfaces;

public interface StepUpdateCallback {
    void onStepCount(int stepCount);
}

/*
 * Abstract CountDownTimer that only passes on the total duration and the tick interval in
 * milliseconds.
 */
package com.taldedex.zxx.utils;

import android.os.CountDownTimer;

/**
 * 倒计时（验证码按钮、蓝牙连接超时等），子类实现 onTick / onFinish
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

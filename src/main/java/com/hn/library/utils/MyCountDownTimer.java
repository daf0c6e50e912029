package com.hn.library.utils;

import android.os.CountDownTimer;

/**
 * Count-down on the main thread: onTick every countDownInterval ms, then onFinish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

/*
 * Countdown base class: subclasses supply onTick and onFinish, and finishTimeCount ends the count
 * early through that same onFinish.
 */
package com.hn.dinggou.utils;

import android.os.CountDownTimer;

/**
 * 倒计时
 */
public abstract class TimeCount extends CountDownTimer {

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    // 停止计时，并执行 onFinish
    public void finishTimeCount() {
        cancel();
        onFinish();
    }
}

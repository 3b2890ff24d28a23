package com.hn.dinggou.utils;

import android.os.SystemClock;

public class FastClickUtil {
    // 两次点击的最短间隔（毫秒）
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * True for a tap less than MIN_CLICK_INTERVAL after the last accepted one; such a tap is
     * ignored and does not move the window.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}

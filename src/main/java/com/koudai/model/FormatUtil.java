/*
 * Turns backend times in seconds and durations in milliseconds into short text for the home
 * screen.
 */
package com.koudai.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * 建仓到平仓的时间，如 "09:30-10:05"；两个时间都是秒
     */
    public static String dateToStamp(long build_time_unix, long liqui_time_unix) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Seconds times 1000 gives the milliseconds Date needs; the clock times use the device's
        // time zone.
        return format.format(new Date(build_time_unix * 1000)) + "-" + format.format(new Date(liqui_time_unix * 1000));
    }

    /**
     * 毫秒数中的整天数，如 "9天"
     */
    public static String secondToDay(long millis) {
        // Integer division truncates, so 9 days and 23 hours still gives 9.
        return millis / (24L * 60 * 60 * 1000) + "天";
    }
}

/*
 * Formats a millisecond time as month, day, weekday and clock time in the China locale and the
 * device time zone.
 */
package com.koudai.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 日期、星期和时间，如 "12月17日 星期四 20:30"
     */
    public static String getWeekData(long millis) {
        return new SimpleDateFormat("MM月dd日 EEEE HH:mm", Locale.CHINA).format(new Date(millis));
    }
}

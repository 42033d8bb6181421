/*
 * Time helpers: durations split into days, hours, minutes and seconds, conversions between
 * milliseconds and formatted dates, and the near-expiry test for goods.
 */
package com.brivivan.tr.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTools {

    /** Goods expiring within this many days count as near expiry (近效期). */
    private static final long SOON_DAYS = 180;

    /** "days,hours,minutes,seconds" of a duration; a negative one counts as 0. */
    public static String formatDuring(long millis) {
        long s = Math.max(0, millis) / 1000;
        return s / 86400 + "," + s % 86400 / 3600 + "," + s % 3600 / 60 + "," + s % 60;
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getLongToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The time of a date text in the pattern, 0 when it cannot be read. */
    public static long getStringToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The date part of a server time ("2024-03-01 08:00:00" gives "2024-03-01"). */
    public static String getClearTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        time = time.trim();
        int space = time.indexOf(' ');
        return space > 0 ? time.substring(0, space) : time;
    }

    /** True when the expiry date ("yyyy-MM-dd...") is less than SOON_DAYS days away or past. */
    public static boolean isGoodsSoon(String expirationDate) {
        long date = getStringToLong(getClearTime(expirationDate), "yyyy-MM-dd");
        return date > 0 && date - getCurTimeLong() < SOON_DAYS * 86400000L;
    }
}

/* Stand-in for the Hyphenate chat SDK's DateUtils (the SDK is not served by any registry). */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as the chat lists show them.
 */
public class DateUtils {
    /** Messages less than this many milliseconds apart share one time header. */
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000;

    /**
     * The time of a message, with "AM" or "PM" for the half of the day: "PM 03:20" today,
     * "昨天 PM 03:20" yesterday, "5月3日 PM 03:20" earlier this year, "2016年5月3日 PM 03:20" before.
     */
    public static String getTimestampString(Date messageDate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(messageDate);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (isSameDay(then, now)) {
            pattern = "aa hh:mm";
        } else if (isSameDay(then, yesterday)) {
            pattern = "昨天 aa hh:mm";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "M月d日 aa hh:mm";
        } else {
            pattern = "yyyy年M月d日 aa hh:mm";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(messageDate);
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether two message times are close enough to share one time header. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}

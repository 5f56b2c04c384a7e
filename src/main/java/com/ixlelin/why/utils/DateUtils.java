package com.ixlelin.why.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and parsing for file names, chart labels, trading hours and booking nights.
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1, so Sunday must stay first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return dateFormat(new Date(millis), pattern);
    }

    /**
     * A presale start held as epoch milliseconds in a string, shown as e.g. "05月03日 10:00".
     */
    public static String getDateFormat(String millis) {
        return format(Long.parseLong(millis), "MM月dd日 HH:mm");
    }

    /**
     * Whether time lies between start and end, both included; all three in HH:mm:ss.
     */
    public static boolean isInDate(String time, String start, String end) {
        // An HH:mm:ss string parses to that time on 1970-01-01, so only times of day are compared.
        // A range that crosses midnight, such as 22:00:00 to 02:00:00, never matches.
        long now = parse(time, "HH:mm:ss").getTime();
        return now >= parse(start, "HH:mm:ss").getTime() && now <= parse(end, "HH:mm:ss").getTime();
    }

    /**
     * The day of the week of a yyyy-MM-dd date, "周一" to "周日".
     */
    public static String dayForWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "yyyy-MM-dd"));
        // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday).
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole days from start to end, both yyyy-MM-dd; 2017-05-01 to 2017-05-03 gives 2.
     */
    public static int daysBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // UTC has no daylight-saving shifts, so every day is exactly 24 hours. In a local zone, a
        // 23-hour day would truncate to one day fewer.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Integer division truncates. If end is before start, the result is negative.
            return (int) ((format.parse(end).getTime() - format.parse(start).getTime()) / (24L * 60 * 60 * 1000));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The month (1 to 12) of a yyyy-MM-dd date.
     */
    public static int getMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "yyyy-MM-dd"));
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * A new SimpleDateFormat each call, since instances are not thread-safe. Parsing is lenient,
     * so "2017-02-30" rolls over to 2017-03-02. A ParseException comes out unchecked.
     */
    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

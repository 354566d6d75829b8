/*
 * Converts between timestamp strings and epoch milliseconds using four shared SimpleDateFormat
 * instances, one per layout. The parse methods return 0 for a null or empty string or for text
 * that fails to parse. Only the ISO pattern is pinned to UTC; the others use the device's default
 * time zone.
 */
package com.lorrinor.read.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The quoted 'Z' is matched only as a literal letter, so the UTC zone set in the static block
     * is what makes parsed values correct.
     */
    static final SimpleDateFormat isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    static {
        isoUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static long parseIsoUtcTime(String time) {
        long ts = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                Date date = isoUtcFormat.parse(time);
                ts = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ts;
    }

    public static long parseDateTime(String time) {
        long ts = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                Date date = dateTimeFormat.parse(time);
                ts = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ts;
    }

    public static long parseCompactDate(String date) {
        long ts = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                Date d = compactDateFormat.parse(date);
                ts = d.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ts;
    }

    public static String formatMonthDay(long ts) {
        // ts is taken as seconds: multiplying by 1000 turns 86400 into 86,400,000 ms.
        Date date = new Date(ts * 1000);
        return monthDayFormat.format(date);
    }

    /** The shelf's update-time sort key: the book's ISO "updated" time in milliseconds (0 when absent). */
    public static long formatMonthDay(String time) {
        // Delegates wholly to parseIsoUtcTime, so this overload returns epoch milliseconds, not a
        // formatted string.
        return parseIsoUtcTime(time);
    }
}

/*
 * Formats the current time and turns timestamps into relative Chinese phrases made of a count plus
 * a unit suffix. Every public method that uses the one shared SimpleDateFormat resets its pattern
 * and time zone before use. getDescriptionTime parses its string that way and passes the Date to
 * getTimeAgoDescription, which picks a unit by fixed millisecond thresholds.
 */
package com.lorrinor.read.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class TimeDescriptionUtils {

    private static SimpleDateFormat descriptionFormat = new SimpleDateFormat();

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    public static String formatNow(String fmt) {
        if (fmt == null || fmt.trim().equals("")) {
            fmt = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        descriptionFormat.applyPattern(fmt);
        descriptionFormat.setTimeZone(TimeZone.getDefault());
        Date now = new Date();
        return descriptionFormat.format(now);
    }

    public static String getTimeAgoDescription(Date date) {
        Date now = new Date();
        long fromDate = now.getTime() - date.getTime();
        // The bands are: under 60 s in seconds, under 45 min in minutes, under 24 h in hours,
        // under 48 h a fixed word, under 30 days in days, under 336 days in 30-day months, and
        // otherwise in 360-day years. For example, 5,400,000 ms gives toHours 1, so "1小时前", and
        // 400 days gives toMonths 13 and toYears 1.
        if (fromDate < 60000L) {
            long diff = toSeconds(fromDate);
            // A future date gives a negative difference, which lands in this first band and is
            // clamped to 1.
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "秒前";
        } else if (fromDate < 2700000L) {
            long diff = toMinutes(fromDate);
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "分钟前";
        } else if (fromDate < 86400000L) {
            long diff = toHours(fromDate);
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "小时前";

        } else if (fromDate < 172800000L) {
            return "昨天";
        } else if (fromDate < 2592000000L) {
            long diff = toDays(fromDate);
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "天前";

        } else if (fromDate < 29030400000L) {
            long diff = toMonths(fromDate);
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "月前";
        } else {
            long diff = toYears(fromDate);
            if (diff <= 0) {
                diff = 1;
            }
            return diff + "年前";
        }
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    public static String getDescriptionTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        String description = "";
        descriptionFormat.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
        // The zone is chosen before normalizing because normalizing deletes the Z. A Z means UTC;
        // anything else is read in the device zone.
        descriptionFormat.setTimeZone(dateString.contains("Z") ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        try {
            String normalizeDateString = normalizeDateString(dateString);
            Date date = descriptionFormat.parse(normalizeDateString);
            description = getTimeAgoDescription(date);
        } catch (Exception e) {
            Timber.d("getDescriptionTimeFromDateString: " + e);
        }
        return description;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static String normalizeDateString(String date) {
        return date.replaceAll("T", " ").replaceAll("Z", "");
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}

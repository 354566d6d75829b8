/*
 * Turns a date into milliseconds at 12:12:12 local time that day, or -1 for null.
 */
package com.lorrinor.read.db;

import java.util.Date;

public class DbUtil {
    public static long createDate(Date date) {
        if (date == null){
            return -1;
        }
        Date nd = new Date(date.getYear(), date.getMonth(), date.getDate(), 12, 12, 12);
        long time = nd.getTime();
        return time;
    }
}

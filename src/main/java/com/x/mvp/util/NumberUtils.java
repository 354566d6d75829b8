/*
 * Holds shared decimal formats and a lenient integer parser that maps bad input to -1.
 */
package com.x.mvp.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * The "0.00" pattern always prints two decimals, so 1.5 gives "1.50"; oneDecimalFormat gives
     * "1.5" for 1.5 and "2.0" for 2.
     */
    final static DecimalFormat  twoDecimalFormat = new DecimalFormat("0.00");

    final static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    public static int parseInt(String string) {
        // -1 comes back for null, empty or non-integer text such as "12a" or "1.5", and also for
        // the text "-1" itself.
        int result = -1;
        if (!TextUtils.isEmpty(string)) {
            try {
                result = Integer.valueOf(string);
            } catch (Exception e) {

            } catch (Throwable e) {

            }
        }
        return result;
    }
}

/*
 * Reads pixel sizes of the display and status bar, and forwards dp conversions to DensityUtils.
 */
package com.x.mvp.util;

import android.content.Context;
import android.content.res.Resources;

/** Screen size of the device and the status bar height, in pixels. */
public class ScreenUtils {
    public static int getScreenWidth() {
        // System resources, not an app context, supply these display metrics.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and 0 pixels
        // is then returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }
}

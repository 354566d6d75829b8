/*
 * Reads and writes the system-wide brightness and brightness mode through Settings.System,
 * converting between the 0-255 setting and a 0-100 progress value. It also provides display-size
 * and dp-to-pixel helpers based on the system display metrics. Writes that the system refuses with
 * a SecurityException are logged and dropped, so callers get no failure signal.
 */
package com.lorrinor.read.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

import com.lorrinor.read.XApplication;

/**
 * Screen brightness (system setting, 0-255; progress 0-100) and screen size / dp helpers.
 */
public class ScreenBrightnessUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        return dpToPxInt(dp);
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getBrightness() {
        // When the setting is absent, 125 is returned.
        return Settings.System.getInt(XApplication.getInstance().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static int getBrightnessProgress() {
        // The result truncates: a setting of 128 gives 50.19, which becomes progress 50, and 255
        // gives 100.
        return (int) (getBrightness() / 255f * 100);
    }

    /** progress 0-100, written as the system brightness when allowed. */
    public static void setBrightness(int progress, Context context) {
        try {
            // Integer arithmetic means progress 50 gives 127 and 100 gives 255. Progress 0 is
            // raised to 1, so the value written is never 0.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    Math.max(1, progress * 255 / 100));
        } catch (SecurityException e) {
            timber.log.Timber.d("no permission to write settings");
        }
    }

    public static boolean isAutoBrightness(Activity activity) {
        // If the mode setting is absent, the screen counts as manual.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void startAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void stopAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    private static void setMode(Activity activity, int mode) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            timber.log.Timber.d("no permission to write settings");
        }
    }

    public static void openSettings(Activity activity, String action) {
        Intent intent = new Intent(action);
        // The package URI opens the given settings screen for this app rather than a general
        // settings screen.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}

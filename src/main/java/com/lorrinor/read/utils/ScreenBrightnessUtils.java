package com.lorrinor.read.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

import com.x.mvp.MVPApplication;

/** System screen brightness (0-255, or 0-100 progress) and screen size in pixels. */
public class ScreenBrightnessUtils {
    public static int getBrightness() {
        return Settings.System.getInt(MVPApplication.getAppContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static int getBrightnessProgress() {
        return (int) (getBrightness() / 255f * 100);
    }

    /** Sets the system brightness from a 0-100 progress. */
    public static void setBrightness(int progress, Context context) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    Math.max(0, Math.min(255, (int) (progress / 100f * 255))));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean isAutoBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void startAutoBrightness(Activity activity) {
        setMode(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void stopAutoBrightness(Activity activity) {
        setMode(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    private static void setMode(ContentResolver resolver, int mode) {
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Opens a settings screen for this app, e.g. the one that grants writing system settings. */
    public static void openSettings(Activity activity, String action) {
        activity.startActivity(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPxInt(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Wraps private-mode SharedPreferences files for reading and writing single int, long and string
 * values, reopening the file named by preferencesName on each call. Writes go through apply(), so
 * they reach memory at once and disk in the background. Missing keys read back as -1 for numbers
 * and null for strings, so a stored -1 looks the same as an absent key.
 */
package com.x.mvp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtils {
    /**
     * Returns -1 whatever happens to the write.
     */
    public static int putInt2(Context context, String preferencesName, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
        return -1;
    }
    public static int putLong2(Context context, String preferencesName, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
        return -1;
    }
    public static String getString(Context context, String preferencesName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (prefs != null) return prefs.getString(key, null);
        return null;
    }

    /**
     * A null or empty key is skipped silently; by the SharedPreferences contract, a null value
     * removes the key.
     */
    public static void putString(Context context, String preferencesName, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static int getInt(Context context, String preferencesName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // -1 is the default for an absent key.
        if (prefs != null) return prefs.getInt(key, -1);
        return -1;
    }

    public static long getLong(Context context, String preferencesName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (prefs != null) return prefs.getLong(key, -1l);
        return -1l;
    }
}

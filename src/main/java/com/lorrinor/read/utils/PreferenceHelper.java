/*
 * Holds one process-wide SharedPreferences wrapper that init creates and getInstance returns.
 * getInstance returns null until init has run, and a second init replaces the instance. Booleans
 * are stored directly and other objects as Gson JSON strings. Writes use apply, so they reach disk
 * asynchronously.
 */
package com.lorrinor.read.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's preferences file; objects are kept as JSON. init must run first (XApplication.onCreate). */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PreferenceHelper(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        instance = new PreferenceHelper(context, name, mode);
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A missing key gives null without calling Gson.
        return json == null ? null : gson.fromJson(json, type);
    }

    public void putObject(String key, Object value) {
        // Any object is stored under its key as its JSON string, replacing an earlier value.
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}

/*
 * Process-wide singleton, built when the class loads, that routes every fromJson and toJson call
 * through the same Gson instance.
 */
package com.x.mvp.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();
    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}

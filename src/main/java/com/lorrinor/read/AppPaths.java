/*
 * Builds storage paths on first use and keeps them in static fields, using an empty string to mean
 * "not computed yet". The cache and collect paths sit under the root directory from FileUtils, and
 * the book path is built on top of the cache path. Every getter reaches the context through
 * XApplication.getInstance(), so none may be called before the application object exists.
 */
package com.lorrinor.read;

import android.text.TextUtils;

import com.lorrinor.read.utils.FileUtils;

public class AppPaths {
    private static String cachePath = "";
    private static String collectPath = "";
    private static String bookPath = "";
    private static String rootPath = "";
    private static String sdCardPath = "";
    private static String appCacheDir = "";

    public static String getAppCacheDir() {
        // The cache directory is read once; later calls return the stored string even if the
        // directory changes.
        if (TextUtils.isEmpty(appCacheDir)) {
            appCacheDir = XApplication.getInstance().getCacheDir().getPath();
        }
        return appCacheDir;
    }

    public static String getCachePath() {
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = FileUtils.getRootDir(XApplication.getInstance()) + "/" + "cache";
        }
        return cachePath;
    }

    public static String getCollectPath() {
        if (TextUtils.isEmpty(collectPath)) {
            collectPath = FileUtils.getRootDir(XApplication.getInstance()) + "/" + "collect";
        }
        return collectPath;
    }

    public static String getBookPath() {
        if (TextUtils.isEmpty(bookPath)) {
            // Unlike the other paths, this one ends with a slash, so callers append file names
            // directly.
            bookPath = getCachePath() + "/book/";
        }
        return bookPath;
    }
}

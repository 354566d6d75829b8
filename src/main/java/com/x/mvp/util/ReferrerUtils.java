package com.x.mvp.util;

import android.app.Application;

/**
 * The package that installed the app ("" when unknown), sent with the device report.
 */
public class ReferrerUtils {
    public static String getReferrer(Application application) {
        String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
        return installer == null ? "" : installer;
    }
}

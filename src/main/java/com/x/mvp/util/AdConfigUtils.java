package com.x.mvp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The ad/channel ids of this build: the manifest meta-data "AD_CONFIG", ids joined by "_"
 * (root_host_bookSource_splash_feed_video); null when the build carries none.
 */
public class AdConfigUtils {
    public static String getAdConfig(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("AD_CONFIG");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

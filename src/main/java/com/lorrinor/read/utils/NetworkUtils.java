/*
 * Reports whether the device has a usable active network by asking the connectivity service for
 * its active network info.
 */
package com.lorrinor.read.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // No active network yields null, which counts as unavailable.
        return networkInfo != null && networkInfo.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                "connectivity");
        return connectivityManager.getActiveNetworkInfo();
    }

}

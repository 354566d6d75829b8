/*
 * Reports connectivity and Wi-Fi details as plain values: a 1/0 flag for whether the active
 * network is Wi-Fi, the Wi-Fi MAC with its separators stripped, and a "BSSID/RSSI;" string for the
 * current access point. Both Wi-Fi readers check ACCESS_WIFI_STATE through PermissionUtils first,
 * and fall back to null or an empty string.
 */
package com.x.mvp.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {
    public static int getNetworkType(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives 1 only when an active network exists and is Wi-Fi; mobile data, no connection or a
        // missing service all give 0.
        return mConnectivityManager != null && mConnectivityManager.getActiveNetworkInfo() != null &&
                mConnectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static String getWifiMacAddress(Context context) {
        String wifiMac = null;
        if (PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_WIFI_STATE))
        {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiMac = wifi.getConnectionInfo().getMacAddress();
            if (wifiMac == null) return null;
            // Drops the colons, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            return wifiMac.replaceAll("[^\\da-zA-Z]*", "");
        }
        else
        {
            return null;
        }
    }

    static String getWifiInfoString(Context context) {
        StringBuilder wifiInfoBuilder = new StringBuilder();

        if (PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A disabled radio, a missing permission or a null BSSID all yield "".
            if (wifi.isWifiEnabled() == false) {
                return wifiInfoBuilder.toString();
            }
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getBSSID() != null) {
                // Produces one entry such as "aa:bb:cc:dd:ee:ff/-55;", where the RSSI is the
                // signal strength in dBm reported by WifiInfo.
                wifiInfoBuilder.append(info.getBSSID()).append('/').append(info.getRssi()).append(";");
            }
        }
        return wifiInfoBuilder.toString();
    }
}

/*
 * Checks that the app or its caller holds every listed permission, and logs the first one that is
 * missing.
 */
package com.x.mvp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils {
    /**
     * 权限检查
     * [return] 检查通过返回true，失败返回false
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        final String TAG = "Permission Check";
        // True means nothing is lacking; with no permissions passed the loop never runs and the
        // result stays true.
        boolean haslack = true;
        for (String permission : permissions) {
            // 权限检查
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                Log.w(TAG, "lack of permission: " + permission);
                haslack = false;
                // Stops at the first denied permission, so only that one is logged.
                break;
            }
        }
        return haslack;
    }
}

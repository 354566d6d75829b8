/*
 * Routes a link by its prefix, either to the in-app browser or to an ACTION_VIEW intent for the
 * system to resolve.
 */
package com.x.mvp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.x.mvp.appbrowser.AppBrowserActivity;

/** Web pages open in the app's browser; other links go to whatever app handles them. */
public class BrowserUtils {
    public static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        // Matches both http and https.
        if (url.startsWith("http")) {
            AppBrowserActivity.start(context, url);
        } else {
            try {
                // NEW_TASK lets this start from a context that is not an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (android.content.ActivityNotFoundException e) {
                // When no app handles the scheme, a toast is shown instead of a crash.
                ToastUtils.showToast("无法打开链接");
            }
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }
}

package com.x.mvp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.x.mvp.appbrowser.AppBrowserActivity;

/**
 * Opens web pages in the in-app browser; any other scheme (weixin://, market://...) goes to the system.
 */
public class BrowserUtils {

    public static void openUrl(Context context, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            AppBrowserActivity.start(context, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }
}

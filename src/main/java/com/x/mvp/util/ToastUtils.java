/*
 * Creates and shows toasts against one application-wide context, so callers need no Context of
 * their own.
 */
package com.x.mvp.util;

import android.content.Context;
import android.widget.Toast;

import com.x.mvp.MVPApplication;

public class ToastUtils {

    /**
     * Read once when the class is first loaded; whatever getAppContext returns at that moment is
     * used for every toast after it.
     */
    private static Context appContext = MVPApplication.getAppContext();

    public static Toast makeToast(String text, int duration) {
        return Toast.makeText(appContext, text, duration);
    }

    public static void showToast(String text) {
        makeToast(text, Toast.LENGTH_SHORT).show();
    }
}

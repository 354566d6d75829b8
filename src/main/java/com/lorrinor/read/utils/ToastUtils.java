/*
 * Shows toasts through the shared com.x.mvp.util.ToastUtils, adding a long-duration variant and a
 * short toast placed at the centre of the screen.
 */
package com.lorrinor.read.utils;

import android.view.Gravity;
import android.widget.Toast;

/** Short, long and centred toasts on top of com.x.mvp.util.ToastUtils. */
public class ToastUtils {
    public static void showToast(String text) {
        com.x.mvp.util.ToastUtils.showToast(text);
    }

    public static void showLongToast(String text) {
        com.x.mvp.util.ToastUtils.makeToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showCenteredToast(String text) {
        Toast toast = com.x.mvp.util.ToastUtils.makeToast(text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

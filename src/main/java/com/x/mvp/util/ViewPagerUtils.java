package com.x.mvp.util;

import android.view.View;

/**
 * View helpers used by the paged screens.
 */
public class ViewPagerUtils {

    /** Hides the soft keyboard of the view's window. */
    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}

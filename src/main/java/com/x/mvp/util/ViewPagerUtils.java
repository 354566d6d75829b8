package com.x.mvp.util;

import android.widget.EditText;

/** Another name of KeyboardUtils.hideSoftInput, as SearchFragment calls it. */
public class ViewPagerUtils {
    public static void hideKeyboard(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }
}

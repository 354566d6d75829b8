package com.x.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's reusable dialogs: a subclass builds {@link #dialog} once from {@link #context}.
 */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    /** Sets up the window of the built dialog. */
    protected void configureDialog() {
        initWindow();
    }

    /** Default window: at the bottom, full width. */
    public void initWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

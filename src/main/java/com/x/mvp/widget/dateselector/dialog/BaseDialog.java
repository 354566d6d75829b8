package com.x.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;

/** Holds a Dialog that subclasses build in their own layout; initWindow places its window. */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    public void initWindow() {
    }

    /** RulerDialog's setup call: places the window. */
    protected void configureDialog() {
        initWindow();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

package com.x.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A helper that builds one Dialog and shows it; subclasses create the dialog and may place its
 * window.
 */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    public void initWindow() {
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

package com.lorrinor.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;

/**
 * Auto-reading speed panel at the bottom: slower, the level, faster, and exit. The clicks go to the
 * listener AutoPageAnim sets; a cancel (back or outside) resumes auto reading there.
 */
public class AutoReadDialog extends Dialog {
    private final TextView level;

    public AutoReadDialog(Context context) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.dialog_auto_read);
        getWindow().setGravity(Gravity.BOTTOM);
        level = (TextView) findViewById(R.id.level);
    }

    public void setLevel(int speed) {
        level.setText(String.valueOf(speed));
    }

    public void setClickListener(View.OnClickListener listener) {
        findViewById(R.id.minor).setOnClickListener(listener);
        findViewById(R.id.plus).setOnClickListener(listener);
        findViewById(R.id.cannel).setOnClickListener(listener);
    }

    public void bindCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }
}

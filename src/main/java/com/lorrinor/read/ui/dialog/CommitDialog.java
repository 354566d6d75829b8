package com.lorrinor.read.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;

/**
 * Confirmation dialog with a message, a cancel and an ok button. A listener method that returns
 * false lets the dialog close; true keeps it open.
 */
public class CommitDialog extends Dialog {
    public interface CommitListener {
        boolean onConfirm();

        boolean onCancel();
    }

    CommitListener listener;
    TextView messageView;
    TextView cancelView;
    TextView okView;

    public CommitDialog(Context context) {
        this(context, "取消", "确定", "");
    }

    public CommitDialog(Context context, String cancelText, String okText, String message) {
        super(context);
        setContentView(R.layout.dialog_commit);
        messageView = (TextView) findViewById(R.id.message);
        cancelView = (TextView) findViewById(R.id.cancel);
        okView = (TextView) findViewById(R.id.ok);
        updateTexts(cancelText, okText, message);
        cancelView.setOnClickListener(v -> {
            if (listener == null || !listener.onCancel()) dismiss();
        });
        okView.setOnClickListener(v -> {
            if (listener == null || !listener.onConfirm()) dismiss();
        });
    }

    public void setListener(CommitListener listener) {
        this.listener = listener;
    }

    public void updateTexts(String cancelText, String okText, String message) {
        cancelView.setText(cancelText);
        okView.setText(okText);
        messageView.setText(message);
    }

    /** Shows the dialog; a null message keeps the text set before. */
    public void showMessage(String message) {
        if (message != null) messageView.setText(message);
        show();
    }
}

/*
 * Shows a new-version dialog whose number, notes, download link and force flag come from the
 * fragment arguments "version_num", "version_content", "download_url" and "key_force_update_type".
 * A force type of 1 makes the dialog non-cancelable and hides the cancel button. The update button
 * opens the download link in a viewer unless a listener was passed to setUpdateClickListener. That
 * call has to come before the view is first created, because buttons are bound only on the first
 * inflate.
 */
package com.x.mvp.widget;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.x.mvp.R;

public class FindVersionDialogFragment extends DialogFragment {
    private TextView versionNumText;
    private TextView versionContentText;
    private View rootView;
    private int forceUpdateType;
    private View.OnClickListener  updateClickListener;
    /**
     * Cancel always dismisses; update uses the custom listener when one is set, and otherwise the
     * default link opener.
     */
    public void bindButtons() {
        rootView.findViewById(R.id.dialog_version_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        if (updateClickListener == null) {
            rootView.findViewById(R.id.dialog_version_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the argument at click time; ACTION_VIEW lets the system pick an app,
                    // such as a browser, to open the link.
                    Uri uri = Uri.parse(getArguments().getString("download_url"));
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            });
        } else {
            rootView.findViewById(R.id.dialog_version_update).setOnClickListener(updateClickListener);
        }
    }

    public void setUpdateClickListener(View.OnClickListener clickListener) {
        this.updateClickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; an absent int reads as 0, which
        // gives a normal dismissible dialog.
        forceUpdateType = getArguments().getInt("key_force_update_type");
        // 强制更新：不可取消
        if (forceUpdateType == 1) {
            setCancelable(false);
            setStyle(DialogFragment.STYLE_NORMAL, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated view is kept and reused on later onCreateView calls, so its listeners and
        // hidden cancel button persist; a kept view still attached to an old parent is detached
        // first, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_update_version_dialog, container);
            versionNumText = (TextView) rootView.findViewById(R.id.dialog_version_num);
            versionContentText = (TextView) rootView.findViewById(R.id.dialog_version_content);
            if (forceUpdateType == 1) {
                rootView.findViewById(R.id.dialog_version_cancel).setVisibility(View.GONE);
            }
            bindButtons();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Texts are refreshed on every call; "2.1" is shown as "v2.1".
        versionNumText.setText("v" + getArguments().getString("version_num"));
        versionContentText.setText(getArguments().getString("version_content"));
        return rootView;
    }
}

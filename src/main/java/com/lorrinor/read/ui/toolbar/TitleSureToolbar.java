/*
 * Toolbar with a back layout on the left, a title in the centre and a confirm text on the right.
 * setTitle and setSureText keep their strings and update the matching view at once if it exists.
 * The create methods apply any stored non-empty string when they inflate, so the setters may be
 * called before or after the views are built. Both setters return this for chaining.
 */
package com.lorrinor.read.ui.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarBase;

public class TitleSureToolbar extends AppBarBase {

    String titleText,sureText;
    TextView sureView;
    TextView titleView;

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_title, null);
        titleView = (TextView) view.findViewById(com.ly.adpoymer.R.id.title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        return view;
    }

    public TitleSureToolbar setTitle(String title) {
        titleText = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_sure, null);
        sureView = (TextView) view.findViewById(R.id.txt);
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        return view;
    }

    public TitleSureToolbar setSureText(String sureText) {
        this.sureText = sureText;
        if (sureView != null) {
            sureView.setText(sureText);
        }
        return this;
    }

    /**
     * The left side is the inflated back layout on its own; no click handling is attached here.
     */
    @Override protected View createLeftView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_back, null);
        return view;
    }
}

/*
 * Toolbar whose left side holds an icon and a title, with empty centre and right views. setTitle
 * and setIcon store their values and apply them at once if createLeftView has already built the
 * views. Otherwise createLeftView applies the stored values when it inflates, so either call order
 * works.
 */
package com.lorrinor.read.ui.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarBase;

/**
 * 左侧带图标的标题
 */
public class IconTitleToolbar extends AppBarBase {

    String titleText;
    int iconRes;
    ImageView icon;
    TextView title;

    public void setTitle(String title) {
        titleText = title;
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    public void setIcon(int icon) {
        this.iconRes = icon;
        if (this.icon != null) {
            this.icon.setImageResource(icon);
        }
    }

    @Override protected View createCenterView(LayoutInflater inflater) {
        return null;
    }

    @Override protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    @Override protected View createLeftView(LayoutInflater inflater) {
        View view =  inflater.inflate(R.layout.toolbar_left_title, null);
        icon = (ImageView) view.findViewById(com.ly.adpoymer.R.id.icon);
        title = (TextView) view.findViewById(R.id.txt);
        // An iconRes of 0 means no icon was set, and an empty title leaves the layout's own text
        // in place.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        return view;
    }
}

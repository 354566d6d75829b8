package com.lorrinor.read.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qiyu.wang.readbook.R;

/**
 * The share panel at the bottom of the screen. Its five buttons report to the callback as
 * shown (WeChat), hidden (WeChat moments), clicked (QQ), attached (QZone), detached (Weibo).
 */
public class SharePopup {
    /** layoutRes is the caller's screen layout; the panel is laid over the activity's window. */
    public static PopupWindow show(Activity activity, int layoutRes, ViewEventCallback callback) {
        View content = LayoutInflater.from(activity).inflate(R.layout.share_popup, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        content.findViewById(R.id.share_weixin).setOnClickListener(v -> { popup.dismiss(); callback.onViewShown(v); });
        content.findViewById(R.id.share_circle).setOnClickListener(v -> { popup.dismiss(); callback.onViewHidden(v); });
        content.findViewById(R.id.share_qq).setOnClickListener(v -> { popup.dismiss(); callback.onViewClicked(v); });
        content.findViewById(R.id.share_qzone).setOnClickListener(v -> { popup.dismiss(); callback.onViewAttached(v); });
        content.findViewById(R.id.share_weibo).setOnClickListener(v -> { popup.dismiss(); callback.onViewDetached(v); });
        content.findViewById(R.id.share_cancel).setOnClickListener(v -> popup.dismiss());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }
}

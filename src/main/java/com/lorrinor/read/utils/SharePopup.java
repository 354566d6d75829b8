package com.lorrinor.read.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qiyu.wang.readbook.R;

/**
 * Bottom popup with the share platforms. Each platform reports through one method of the callback:
 * WeChat onViewShown, Moments onViewHidden, QQ onViewClicked, QZone onViewAttached, Weibo
 * onViewDetached. Cancel only closes the popup.
 */
public class SharePopup {

    /**
     * Shows the popup at the bottom of the activity's window. layoutRes names the caller's screen
     * layout; the popup covers the window it shows in.
     */
    public static PopupWindow show(Activity activity, int layoutRes, final ViewEventCallback callback) {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                int id = v.getId();
                if (id == R.id.share_weixin) {
                    callback.onViewShown(v);
                } else if (id == R.id.share_circle) {
                    callback.onViewHidden(v);
                } else if (id == R.id.share_qq) {
                    callback.onViewClicked(v);
                } else if (id == R.id.share_qzone) {
                    callback.onViewAttached(v);
                } else if (id == R.id.share_sina) {
                    callback.onViewDetached(v);
                }
            }
        };
        int[] ids = {R.id.share_weixin, R.id.share_circle, R.id.share_qq, R.id.share_qzone, R.id.share_sina,
                R.id.share_cancel};
        for (int id : ids) {
            content.findViewById(id).setOnClickListener(listener);
        }
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }
}

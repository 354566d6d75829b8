/*
 * Inflates the sort menu, marks the current order, and shows it under the anchor; the returned
 * PopupWindow lets the caller dismiss it. One listener serves both entries and tells them apart by
 * view id.
 */
package com.lorrinor.read.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.utils.PreferenceHelper;

/**
 * Shelf sort menu: by update time or by last read (preference "isByUpdateSort"). A choice posts a
 * RefreshEvent so that the shelf reloads in the new order.
 */
public class SortPopup {
    public static PopupWindow showSortPopup(View anchor) {
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_sort, null);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView byUpdate = (TextView) content.findViewById(R.id.sort_update);
        TextView byRead = (TextView) content.findViewById(R.id.sort_read);
        // The default false means that, until a choice is stored, the last-read entry starts
        // selected.
        boolean isByUpdate = PreferenceHelper.getInstance().getBoolean("isByUpdateSort", false);
        byUpdate.setSelected(isByUpdate);
        byRead.setSelected(!isByUpdate);
        View.OnClickListener listener = v -> {
            // Stored before the refresh is posted, so whatever reloads on RefreshEvent reads the
            // new order. Tapping the entry already chosen still posts a refresh.
            PreferenceHelper.getInstance().putBoolean("isByUpdateSort", v.getId() == R.id.sort_update);
            popup.dismiss();
            EventPoster.postRefresh();
        };
        byUpdate.setOnClickListener(listener);
        byRead.setOnClickListener(listener);
        // Drops below the anchor, aligned to its end edge.
        popup.showAsDropDown(anchor, 0, 0, android.view.Gravity.END);
        return popup;
    }
}

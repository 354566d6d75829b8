/*
 * Shows a one-time overlay. Builder.build checks a boolean under the show key in the private
 * guide_view preferences. On first use it records the key, inflates the layout over the activity's
 * decor view and wires a click to dismiss. Later builds for the same key return a GuideView with
 * no view, whose isShowing is false and whose dismiss does nothing.
 */
package com.x.mvp.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide layout laid over an activity the first time it is built for a show key; its button
 * removes it. The key is remembered, so later builds show nothing.
 */
public class GuideView {
    private static final String PREFS = "guide_view";
    private final View view;

    private GuideView(View view) {
        this.view = view;
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private int buttonId;
        private String showKey;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setButtonId(int buttonId) {
            this.buttonId = buttonId;
            return this;
        }

        public Builder setShowKey(String showKey) {
            this.showKey = showKey;
            return this;
        }

        public GuideView build() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            if (prefs.getBoolean(showKey, false)) {
                return new GuideView(null);
            }
            // The key is stored before the view is added, so it counts as shown as soon as one
            // guide is built.
            prefs.edit().putBoolean(showKey, true).apply();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Inflating with the decor as parent but not attaching gives the layout's own
            // parameters; it is added below with match-parent size.
            View view = LayoutInflater.from(activity).inflate(layoutId, decor, false);
            GuideView guide = new GuideView(view);
            // If buttonId is not found in the layout, a tap anywhere on the overlay dismisses it.
            View button = view.findViewById(buttonId);
            (button != null ? button : view).setOnClickListener(v -> guide.dismiss());
            decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return guide;
        }
    }
}

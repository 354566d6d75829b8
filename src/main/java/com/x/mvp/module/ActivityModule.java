package com.x.mvp.module;

import android.app.Activity;

/**
 * Holds the activity given at construction and returns it unchanged to providers.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

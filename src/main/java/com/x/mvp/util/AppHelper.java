package com.x.mvp.util;

import android.app.Application;

/** The application, as the app component provides it. */
public class AppHelper {
    private final Application application;

    public AppHelper(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

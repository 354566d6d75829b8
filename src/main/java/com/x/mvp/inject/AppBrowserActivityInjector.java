/*
 * Declares the single method that injects dependencies into the app browser activity.
 */
package com.x.mvp.inject;

import com.x.mvp.appbrowser.AppBrowserActivity;

public interface AppBrowserActivityInjector {
    void inject(AppBrowserActivity appBrowserActivity);
}

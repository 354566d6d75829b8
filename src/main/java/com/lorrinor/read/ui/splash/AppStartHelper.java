package com.lorrinor.read.ui.splash;

/** What the splash does once the app has its permissions: fetch the ad config, then the splash ad. */
final class AppStartHelper {
    private AppStartHelper() {
    }

    static void start(SplashPresenter presenter) {
        presenter.loadAdConfig();
    }
}

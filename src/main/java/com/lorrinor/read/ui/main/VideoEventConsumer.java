/*
 * Receives the string events from loadAd's observable on the main thread and passes each to
 * handleVideoEvent, which acts only on a cached reward video.
 */
package com.lorrinor.read.ui.main;

import rx.functions.Action1;

final class VideoEventConsumer implements Action1 {
    private final UserPresenter presenter;

    private VideoEventConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserPresenter presenter) {
        return new VideoEventConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleVideoEvent((String) o);
    }
}

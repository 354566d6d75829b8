/*
 * ImageSaver callback for share3. It carries the share target chosen by the caller. When rendering
 * finishes, it forwards that target, together with the error and the bitmap, to
 * onShareImageResult. That method shares only when the error is null and the bitmap is not.
 */
package com.lorrinor.read.ui.user;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrinor.read.utils.screenshot.ImageSaver;

final class TodayTaskShareCallback implements ImageSaver.ImageCallback {
    private final TodayTaskPresenter presenter;
    private final SHARE_MEDIA media;

    private TodayTaskShareCallback(TodayTaskPresenter presenter, SHARE_MEDIA media) {

        this.presenter = presenter;
        this.media = media;
    }

    public static ImageSaver.ImageCallback create(TodayTaskPresenter presenter, SHARE_MEDIA media) {

        return new TodayTaskShareCallback(presenter, media);
    }

    @Override
    public void onResult(Throwable error, Bitmap bitmap) {

        presenter.onShareImageResult(media, error, bitmap);
    }
}

/*
 * Static helpers that drive a presenter held as a plain Object. Each one checks whether the
 * presenter is a BasePresenter or a BaseLifecyclePresenter and forwards attach-and-create, start,
 * stop or detach to it. Any other object, including null, is ignored, so views can call these even
 * when no presenter was injected.
 */
package com.x.mvp.base.presenter;

import android.os.Bundle;

import com.x.mvp.base.view.BaseView;

/** Drives either presenter family (BasePresenter, BaseLifecyclePresenter) from a view's lifecycle. */
public final class PresenterBinder {
    /**
     * Not instantiable; only the static methods are used.
     */
    private PresenterBinder() {
    }

    @SuppressWarnings("unchecked")
    public static void attach(Object presenter, BaseView view, Bundle savedState) {
        // The view is attached before onCreate runs, so onCreate can already reach it.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(view);
            ((BasePresenter) presenter).onCreate(savedState);
        } else if (presenter instanceof BaseLifecyclePresenter) {
            ((BaseLifecyclePresenter) presenter).attachView(view);
            ((BaseLifecyclePresenter) presenter).onCreate(savedState);
        }
    }

    public static void start(Object presenter) {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStart();
        } else if (presenter instanceof BaseLifecyclePresenter) {
            ((BaseLifecyclePresenter) presenter).onStart();
        }
    }

    public static void stop(Object presenter) {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStop();
        } else if (presenter instanceof BaseLifecyclePresenter) {
            ((BaseLifecyclePresenter) presenter).onStop();
        }
    }

    public static void detach(Object presenter) {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
        } else if (presenter instanceof BaseLifecyclePresenter) {
            ((BaseLifecyclePresenter) presenter).detachView();
        }
    }
}

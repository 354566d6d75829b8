/*
 * Callback for a view's show, hide, click, attach and detach events, each receiving the view.
 */
package com.lorrinor.read.utils;

import android.view.View;

/**
 * View事件的回调
 */
public interface ViewEventCallback {

    void onViewShown(View view);

    void onViewHidden(View view);

    void onViewClicked(View view);

    void onViewAttached(View view);

    void onViewDetached(View view);
}

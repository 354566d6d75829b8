package com.lorrinor.read.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A page-turn animation driven by ReadView. Two generations of animations implement it: the drag
 * ones (PageAnimDelegate, SlidePageAnim, AutoPageAnim) and the corner ones (PageCurlAim,
 * SlideAim); each overrides only its own set, the rest do nothing.
 */
public interface PageAim {
    default void onTouchDown() {}
    default void onMove(float cx, float cy) {}
    void loadPage(int index);
    void setBitmaps(Bitmap current, Bitmap next);
    void drawNextPage(Canvas canvas);
    default void startAnimation() {}
    default void onPageChanged(int direction) {}
    default void drawShadow(Canvas canvas) {}
    default void abortAnimation() {}
    default void drawBackground(Canvas canvas) {}
    default void springBack() {}
    void drawCurrentPage(Canvas canvas);
    void computeScroll();
    default void pauseAnimation() {}
    default void calcPoints() {}
    default void updateCorner(float x, float y) {}
    default void startAutoFlip() {}
    default void refreshCorner(int direction) {}
    default void drawBackPageShadow(Canvas canvas) {}
    default void stopAnimation() {}
    default void drawBackPage(Canvas canvas) {}
    default void startCancelAnimation() {}
    default void onRelease() {}
}

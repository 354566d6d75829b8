/*
 * Holds one instance of each page animation and forwards every PageAim call to whichever is
 * current, so ReadView can change turn style without rebuilding anything. switchMode stops the
 * active animation before picking another by mode number. Leaving auto mode through abortAnimation
 * returns to the mode stored in ChapterIndexStore. Page curl is the starting mode.
 */
package com.lorrinor.read.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorrinor.read.manager.ChapterIndexStore;

public class PageAnimDelegate implements PageAim {

    PageAim simulationAnim;
    PageAim slideAnim;
    PageAim coverAnim;
    PageAim autoAnim;
    PageAim currentAnim;
    ReadView readView;

    public PageAnimDelegate(ReadView readView) {
        simulationAnim = new PageCurlAim(readView);
        slideAnim = new SlidePageAnim(readView);
        coverAnim = new SlideAim(readView);
        autoAnim = new AutoPageAnim(readView);

        this.currentAnim = simulationAnim;
        this.readView = readView;
    }


    @Override
    public void onTouchDown() {
        currentAnim.onTouchDown();
    }

    @Override
    public void onMove(float cx, float cy) {
        currentAnim.onMove(cx, cy);
    }

    @Override
    public void loadPage(int index) {
        currentAnim.loadPage(index);
    }

    @Override
    public void setBitmaps(Bitmap mCurrentBitmap, Bitmap mNextBitmap) {
        currentAnim.setBitmaps(mCurrentBitmap, mNextBitmap);
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        currentAnim.drawNextPage(canvas);
    }

    @Override
    public void startAnimation() {
        // A CoverPageAnim is started with zero duration rather than the 700 ms its own
        // startAnimation uses.
        if (currentAnim instanceof CoverPageAnim) {
            ((CoverPageAnim) currentAnim).scrollPage(0);
        } else {
            currentAnim.startAnimation();
        }
    }


    @Override
    public void onPageChanged(int direction) {
        currentAnim.onPageChanged(direction);
    }

    @Override
    public void drawShadow(Canvas canvas) {
        currentAnim.drawShadow(canvas);
    }

    @Override
    public void abortAnimation() {
        currentAnim.abortAnimation();
        // Aborting auto mode falls back to the stored read mode; if that mode is 3, switchMode
        // starts auto reading again.
        if (currentAnim instanceof AutoPageAnim) {
            switchMode(ChapterIndexStore.getInstance().getReadMode());
            readView.postInvalidate();
        }
    }

    public void switchMode(int wmTheme) {
        // The old animation is always stopped first. A value outside 0..3 keeps that aborted
        // animation as current, and 3 starts auto reading at once.
        currentAnim.abortAnimation();
        switch (wmTheme) {
            case 0:
                currentAnim = simulationAnim;
                break;
            case 1:
                currentAnim = coverAnim;
                break;
            case 2:
                currentAnim = slideAnim;
                break;
            case 3:
                currentAnim = autoAnim;
                currentAnim.startAnimation();
                break;

        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        currentAnim.drawBackground(canvas);

    }

    @Override
    public void springBack() {

        currentAnim.springBack();

    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        currentAnim.drawCurrentPage(canvas);

    }

    @Override
    public void computeScroll() {
        currentAnim.computeScroll();

    }

    @Override
    public void pauseAnimation() {
        // Pauses all four animations, whichever is current.
        simulationAnim.pauseAnimation();
        slideAnim.pauseAnimation();
        coverAnim.pauseAnimation();
        autoAnim.pauseAnimation();
    }

    public boolean isAutoMode() {
        return currentAnim instanceof AutoPageAnim;
    }

    public void pauseAuto() {
        // Does nothing unless auto mode is active.
        if (currentAnim instanceof AutoPageAnim) {
            ((AutoPageAnim) currentAnim).pause();
        }

    }

    public void showAutoDialog() {
        // Does nothing unless auto mode is active; AutoPageAnim itself also requires a paused
        // state.
        if (currentAnim instanceof AutoPageAnim) {
            ((AutoPageAnim) currentAnim).showSettings();
        }


    }


}

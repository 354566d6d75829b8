/*
 * Slide-style page turn whose scroll duration the caller picks: startAnimation uses 700 ms, while
 * scrollPage, with SlidePageAnim's start and distance rules, can run faster or with zero duration.
 */
package com.lorrinor.read.widget.readview.aim;

public class CoverPageAnim extends SlidePageAnim {

    @Override
    public void startAnimation() {
        scrollPage(700);
    }

    public void scrollPage(int duration) {
        if (readView.touchX > readView.viewWidth / 2) {//next
            int dx = (int) -(readView.viewWidth + readView.moveX);
            readView.scroller.startScroll((int) (readView.viewWidth + readView.moveX), (int) readView.touchPoint.y, dx, 0, duration);

        } else {
            int dx = (int) (readView.viewWidth - readView.moveX);
            readView.scroller.startScroll((int) (readView.moveX), (int) (readView.touchPoint.y), dx, 0, duration);
        }
    }

    protected CoverPageAnim() {
        super(null);
    }
}

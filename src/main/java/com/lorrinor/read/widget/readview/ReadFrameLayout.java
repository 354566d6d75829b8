/*
 * Routes touches to a ReadView that sits inside this frame. On each press, readView.canHandleTouch
 * decides whether the gesture belongs to it. If so, the press is forwarded, moves are forwarded
 * only after they pass a small slop, and the release is either forwarded as the end of a drag or
 * reported as a tap through onTap. Events still reach the normal dispatch as well, except a
 * release that ends a drag.
 */
package com.lorrinor.read.widget.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorrinor.read.widget.readview.aim.ReadView;

public class ReadFrameLayout extends FrameLayout {

    float downX = 0;
    float downY = 0;
    boolean moved;
    boolean consumed = false;
    /**
     * Raw pixels, not dp: 5 on any screen density.
     */
    int touchSlop;

    ReadView readView;

    public ReadFrameLayout(Context context) {
        super(context);
        init();
    }

    public ReadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void init() {
        this.touchSlop = 5;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The decision is made once per gesture and held until the next press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            consumed = shouldHandleTouch(ev);
        }
        if (consumed) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    moved = false;
                    dispatchToReadView(ev);
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX();
                    final float y = ev.getY();
                    final float xDiff = Math.abs(x - downX);
                    final float yDiff = Math.abs(y - downY);

                    // Once past the slop, a gesture stays a drag even if the finger returns near
                    // its start.
                    if (xDiff > touchSlop || yDiff > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        dispatchToReadView(ev);
                    }
                    break;

                case MotionEvent.ACTION_UP: {
                    // Returning early keeps a drag's release away from the children and from the
                    // frame's own handling.
                    if (moved) {
                        dispatchToReadView(ev);
                        return true;
                    }
                    // A release without movement counts as a tap.
                    notifyReadViewRelease();
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchToReadView(MotionEvent ev) {
        if (readView != null) {
            readView.handleTouch(ev);
        }
    }

    private void notifyReadViewRelease() {
        if (readView != null) {
            readView.onTap();
        }
    }

    private boolean shouldHandleTouch(MotionEvent ev) {
        if (readView != null) {
            return readView.canHandleTouch(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps the rest of the gesture coming to this frame.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a ReadView gesture the frame never intercepts, so children keep receiving the
        // events.
        if (consumed) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }



    public void setReadView(ReadView readView) {
        this.readView = readView;
    }
}

/*
 * A pull-to-refresh layout that extends the library's PtrFrameLayout and lets mostly horizontal
 * drags inside one rectangle skip the pull handling. A gesture qualifies on ACTION_DOWN when it
 * starts inside touchArea and the handler allows refreshing. Later moves compare the horizontal
 * and vertical distances of each step. setPtrHandler must run before any touch, since
 * dispatchTouchEvent calls the stored handler on every down and move.
 */
package com.x.mvp.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrHandler;

/**
 *
 * 可滑动，下拉刷新，横向滑动区域
 *
 *
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    /**
     * Compared with event coordinates, so it is in this view's own coordinate space; null turns
     * the bypass off.
     */
    RectF touchArea = null;
    float lastX, lastY;
    PtrHandler ptrHandler;
    /**
     * Decided per gesture on ACTION_DOWN, and reset there for the next gesture.
     */
    boolean isIntercepting = false;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean t = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ptrHandler.checkCanDoRefresh(this, mContent, null) && touchArea != null && touchArea.contains(motionEvent.getX(), motionEvent.getY())) {
                    isIntercepting = true;
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                } else {
                    isIntercepting = false;
                }
                t = super.dispatchTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ptrHandler.checkCanDoRefresh(this, mContent, null) && isIntercepting) {
                    float deltaX = Math.abs( motionEvent.getX() - lastX);
                    float deltaY = Math.abs( motionEvent.getY() - lastY);
                    lastX = motionEvent.getX();
                    // Updated on every move, so the ratio uses the step since the previous event,
                    // not the distance from the down point.
                    lastY = motionEvent.getY();
                    // With dx 8 and dy 5 the ratio is 1.6, and the move bypasses; dx 2 and dy 10
                    // give 0.2, which falls through; dy 0 gives infinity, which bypasses, or NaN
                    // when dx is also 0, which fails the test.
                    float ratio = deltaX / deltaY;
                    // 横向滑动时跳过下拉刷新处理
                    if (ratio>= 0.8f) {
                        // dispatchTouchEventSupper from the base class skips its pull handling for
                        // this event.
                        t = dispatchTouchEventSupper(motionEvent);
                        break;
                    }
                }
                // 其余情况交给默认处理
            default:
                // A MOVE that is not bypassed falls through to here, along with UP, CANCEL and all
                // other actions.
                t =  super.dispatchTouchEvent(motionEvent);
                break;
        }
        return t;
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
        // Stored here as well so that dispatchTouchEvent can call checkCanDoRefresh on it.
        super.setPtrHandler(ptrHandler);
    }

    public void setRect(RectF rect) {
        touchArea = rect;
    }


}

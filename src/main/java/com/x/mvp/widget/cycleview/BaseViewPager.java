/*
 * A ViewPager that can stop intercepting touches from its children through setScrollable, and that
 * reports horizontal move events as handled whatever the superclass returns. isHorizontalDrag
 * keeps the previous touch point in lastX and lastY between calls, so onTouchEvent judges each
 * move against the event just before it, not against the start of the gesture.
 */
package com.x.mvp.widget.cycleview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * base view pager class that provides a scroll mode switch
 */
public class BaseViewPager extends ViewPager {
    /**
     * When false, onInterceptTouchEvent returns false and children keep the gesture, but events
     * that reach onTouchEvent are still passed to the superclass.
     */
    private boolean scrollable=true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;

    /**
     * 判断是水平方向滑动还是垂直方向滑动
     *
     * @param event
     * @return 返回真表示水平方向滑动
     */
    private boolean isHorizontalDrag(MotionEvent event) {
        boolean horizontal = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(lastX - event.getX());
                float deltaY = Math.abs(lastY - event.getY());
                // Equal distances count as horizontal: a move of 3 px in x and 3 px in y returns
                // true, and so does a move with no change at all.
                if (deltaY > deltaX) {
                    horizontal = false;
                } else {
                    horizontal = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            // Up, cancel and the down event itself return false, so only move events are ever
            // forced to count as consumed.
            default:
                break;
        }
        return horizontal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isHorizontalDrag(event)) {
            // horizontal drags are always consumed
            super.onTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setScrollable(boolean scrollable){
        this.scrollable=scrollable;
    }
}

/*
 * A NestedScrollView whose scroll delta for bringing a child rectangle on screen is always 0.
 * Focus changes and requestChildRectangleOnScreen calls therefore leave the scroll position
 * unchanged, while user scrolling still works.
 */
package com.x.mvp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NoAutoSlideScrollView extends NestedScrollView {

    public NoAutoSlideScrollView(Context context) {
        super(context);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // 子视图获得焦点时不自动滚动
        return 0;
    }
}

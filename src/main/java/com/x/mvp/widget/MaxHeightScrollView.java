/*
 * A ScrollView that caps its own height at maxHeight pixels and scrolls any content beyond that.
 * The cap comes from the maxHeight XML attribute, which defaults to 200 pixels when absent, or
 * from the two setters.
 */
package com.x.mvp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.x.mvp.R;
import com.x.mvp.util.ScreenUtils;

public class MaxHeightScrollView extends ScrollView {


    /**
     * In pixels, since it is passed as the default to getDimensionPixelSize.
     */
    private final int defaultMaxHeight = 200;
    private int maxHeight;

    /**
     * No attributes here, so maxHeight stays 0 until a setter runs, and until then the view
     * measures no taller than 0.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (null == attributeSet) {
            return;
        }
        // Recycled in finally so the TypedArray goes back to the pool even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightScrollView);
        try {
            int maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight);
            setMaxHeight(maxHeight);
        } finally {
            a.recycle();
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * The parent's height spec is replaced, not combined: with maxHeight 300 the view is at most
     * 300 pixels tall even in an exact 500-pixel slot, and shorter when its content is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度限制为最大高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    /**
     * Does not request a new layout; the value takes effect at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
    public void setMaxHeightDip(int maxHeight) {
        // Stores the dip value after passing it through ScreenUtils.dip2px, so getMaxHeight
        // returns pixels.
        this.maxHeight = ScreenUtils.dip2px(getContext(), maxHeight);
    }


}

/*
 * A centered text view that paints a rounded background square behind its text, handing all
 * background drawing to a RoundBgDrawable. XML attributes or the public setters choose a solid
 * color, an image to fill the square, and whether a border shows; each setter pushes its value
 * into the drawable and then invalidates. Whenever the view's size changes it resizes the drawable
 * to its own measured size, so the square covers the whole view.
 */
package com.lorrinor.read.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lorrinor.read.R;

public class PageBgSelectorView extends AppCompatTextView {

    /**
     * Owns the background; it is created first in init so that attribute values can be applied to
     * it.
     */
    RoundBgDrawable bgDrawable;

    int bgColor = Color.WHITE;

    int bitmapResId = -1;

    boolean sedEnabled = false;

    Drawable bitmapDrawable;

    public PageBgSelectorView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PageBgSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PageBgSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attribute index 0 is read as a color string, 1 as a drawable and 2 as a boolean border flag;
     * any missing attribute keeps the field's default.
     */
    void init(Context context, AttributeSet attrs, int defStyleAttr) {
        bgDrawable = new RoundBgDrawable(context);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PageBgSelectorView);
            if (typedArray.hasValue(0)) {
                String color = typedArray.getString(0);
                if (!TextUtils.isEmpty(color))
                    bgColor = Color.parseColor(color);
            }
            if (typedArray.hasValue(2)) {
                sedEnabled = typedArray.getBoolean(2, false);
            }
            if (typedArray.hasValue(1)) {
                bitmapDrawable = typedArray.getDrawable(1);
            }
        }
        // Color.WHITE equals -1, so the default white, or an explicit white, leaves the drawable's
        // own initial fill color in place.
        if (bgColor != -1) {
            bgDrawable.setBgColor(bgColor);
        }
        // The drawable attribute becomes a bitmap shader on the fill paint, so the image rather
        // than the color fills the square.
        if (bitmapDrawable != null) {
            bgDrawable.setDrawable(bitmapDrawable);
        }
        bgDrawable.setStrokeEnabled(sedEnabled);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so the text lands on top of it.
        bgDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without this the drawable keeps its 45 dp default size and stops covering a larger view.
        bgDrawable.setWidth(getMeasuredWidth());
        bgDrawable.setHeight(getMeasuredHeight());
    }

    /**
     * Loads the resource through ContextCompat and installs it as the fill image, replacing any
     * earlier one.
     */
    public void setBitMap(int drawableId) {
        this.bitmapResId = drawableId;
        if (bgDrawable != null) {
            bgDrawable.setDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        }
        invalidate();
    }

    public void setPbgColor(int color) {
        this.bgColor = color;
        if (bgDrawable != null) {
            bgDrawable.setBgColor(color);
        }
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized string, before either
     * the field or the drawable changes.
     */
    public void setPbgColor(String color) {
        this.bgColor = Color.parseColor(color);
        if (bgDrawable != null) {
            bgDrawable.setBgColor(color);
        }
        invalidate();
    }

    public void setSed(boolean sedEnabled) {
        this.sedEnabled = sedEnabled;
        if (bgDrawable != null) {
            bgDrawable.setStrokeEnabled(this.sedEnabled);
        }
        invalidate();
    }

}

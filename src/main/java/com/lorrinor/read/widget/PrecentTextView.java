/*
 * A text view that shows a percentage inside a multi-segment ring drawn by RingProgressDrawable.
 * Each segment has a color and a fraction of the full circle; the text shows the first fraction
 * times 100, cut to its integer part and followed by a smaller percent sign. Values can be set at
 * once, or through setAmiContentValue, whose ValueAnimator scales every fraction from 10% to 100%
 * of its target over 500 ms and updates ring and text on each frame. The ring is sized from the
 * view's width in onSizeChanged.
 */
package com.lorrinor.read.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.lorrinor.read.R;

public class PrecentTextView extends AppCompatTextView {

    RingProgressDrawable ringDrawable;

    /**
     * Target fractions, one per ring segment, each read as a share of 360 degrees.
     */
    float[] contentValues;

    public PrecentTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PrecentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrecentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    ValueAnimator animator = new ValueAnimator();

    void runAnimator() {
        animator.start();
    }

    void init(Context context, AttributeSet attrs) {
        // Ring thickness in pixels: 10 unless attribute index 0 supplies a dimension.
        int progressWidth = 10;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrecentTextView);
            try {
                progressWidth = ta.getDimensionPixelSize(0, progressWidth);
            } finally {
                ta.recycle();
            }
        }
        ringDrawable = new RingProgressDrawable(progressWidth, 0xffeeeeee);
        // Starting state has two segments at 0.4 and 0, which matches the "40.0" text set below,
        // shown as "40%".
        ringDrawable.setColors(
                new int[]{0xffff583d, 0xffc6ecb7}, new float[]{0.4f, 0f});
        setText("40.0");
        animator.setFloatValues(0.1f, 1f);
        animator.setDuration(500);
        // Each frame builds a new scaled array and leaves contentValues untouched, so the targets
        // survive for the next run. Example: a target of 0.6 at animated value 0.5 gives 0.3 and
        // the text "30%".
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float process = (float) animation.getAnimatedValue();
                float[] process2 = new float[contentValues.length];
                for (int i = 0; i < process2.length; i++) {
                    process2[i] = contentValues[i] * process;
                }
                // The drawable accepts the array only if its length equals the number of colors
                // set; otherwise the ring keeps its last progress while the text still updates.
                ringDrawable.setProgress(process2);
                if (contentValues != null)
                    setText(process2[0] * 100 + "");
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ringDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is passed; the drawable uses it for both sides of a square.
        ringDrawable.setSize(w);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Stores the targets and starts the animation; a color must already exist for each value or
     * the ring ignores the frames.
     */
    public void setAmiContentValue(float[] contentValue) {
        this.contentValues = contentValue;
        runAnimator();
    }

    public void setContentColors(int[] contentColors) {
        ringDrawable.setColors(contentColors);
        invalidate();
    }

    /**
     * The drawable takes colors and values only when both arrays are non-null and of equal length;
     * the values are stored here in every case.
     */
    public void setContentColors(int[] contentColors, float[] contentValues) {
        ringDrawable.setColors(contentColors, contentValues);
        this.contentValues = contentValues;
        invalidate();
    }

    /**
     * Sets the ring and text at once, without animation.
     */
    public void setContentValue(float[] contentValue) {
        ringDrawable.setProgress(contentValue);
        this.contentValues = contentValue;
        if (contentValue != null)
            setText(contentValue[0] * 100 + "");
        invalidate();
    }

    /**
     * Example: "45.6" becomes "45", then "45%", with the span covering only the percent sign at
     * 70% of the text size. This overload takes a String, so TextView's own setText(CharSequence)
     * calls do not pass through it.
     */
    void setText(String s) {
        if (s.contains(".")) {
            s = s.substring(0, s.indexOf("."));
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s + "%");
        stringBuilder.setSpan(new RelativeSizeSpan(0.7f), s.length(), s.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        super.setText(stringBuilder);
    }
}

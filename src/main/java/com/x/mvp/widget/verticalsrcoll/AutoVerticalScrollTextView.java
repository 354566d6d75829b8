/*
 * A TextSwitcher that swaps two single-line gray TextViews built by makeView with a vertical
 * slide. The outgoing text moves away by one switcher height while the incoming text arrives from
 * the opposite side. Construction sets the context and then calls init, which installs the factory
 * and both ScrollAnimation instances.
 */
package com.x.mvp.widget.verticalsrcoll;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 垂直滚动TextView
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
    private Context context;

    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This must be set before init, because setFactory calls makeView right away and makeView
        // builds its TextViews from this context.
        this.context = context;
        this.init();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(13f);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#a2a2a2"));
        return textView;
    }


    private ScrollAnimation createAnimation(boolean isIn, boolean isUp) {
        ScrollAnimation rotation = new ScrollAnimation(isIn, isUp);
        rotation.setDuration(1200);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    private void init() {
        setFactory(this);

        //将这里的true false换一下，可以向上或者向下滚动
        inAnimation = this.createAnimation(true, true);
        // Both animations pass isUp true, so the two texts travel in the same direction.
        outAnimation = this.createAnimation(false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    class ScrollAnimation extends Animation {
        private float pivotX;
        private float pivotY;
        private final boolean isIn;
        private final boolean isUp;
        private Camera camera;

        public ScrollAnimation(boolean isIn, boolean isUp) {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float pivotX = this.pivotX;
            final float pivotY = this.pivotY;
            final Camera camera = this.camera;
            // dirFlag flips the sign of every offset, so isUp false mirrors the slide.
            final int dirFlag = isUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (isIn) {//显示
                // The incoming offset runs from -height*dirFlag at time 0 to 0 at time 1; with
                // height 40 at time 0.5 it is -20*dirFlag.
                camera.translate(0f, dirFlag * this.pivotY * (interpolatedTime - 1f), 0f);
            } else {//隐藏
                // The outgoing offset runs from 0 to height*dirFlag, so at each moment it stays
                // one height from the incoming view.
                camera.translate(0f, dirFlag * this.pivotY * (interpolatedTime), 0f);
            }

            camera.getMatrix(matrix);
            camera.restore();
            // Together these apply the camera matrix about (pivotX, pivotY) rather than about the
            // view origin.
            matrix.preTranslate(-pivotX, -pivotY); //前置移动
            matrix.postTranslate(pivotX, pivotY);//后置移动
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivots come from the switcher, not the animated child, so the travel distance
            // equals the switcher height.
            this.pivotY = AutoVerticalScrollTextView.this.getHeight();
            this.pivotX = AutoVerticalScrollTextView.this.getWidth();
        }
    }

}

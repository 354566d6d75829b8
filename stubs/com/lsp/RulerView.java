// Stand-in for the third-party ruler widget com.lsp.RulerView, which no registry serves (see the class comment).
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the third-party ruler widget com.lsp.RulerView (no registry serves it), with only the
 * members RulerDialog calls: a horizontal scale between min and max; dragging moves the value under
 * the centre line (onScrollResult), lifting the finger settles it (onEndResult).
 */
public class RulerView extends View {
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private static final float STEP_PX = 20f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minScale = 0, maxScale = 100;
    private float value;
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
    }

    public void setFirstScale(float firstScale) {
        value = firstScale;
        invalidate();
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                value = Math.max(minScale, Math.min(maxScale, value + (lastX - event.getX()) / STEP_PX));
                lastX = event.getX();
                if (listener != null) listener.onScrollResult(String.valueOf(Math.round(value)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                value = Math.round(value);
                if (listener != null) listener.onEndResult(String.valueOf((int) value));
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        for (int s = minScale; s <= maxScale; s++) {
            float x = centre + (s - value) * STEP_PX;
            if (x < 0 || x > getWidth()) continue;
            canvas.drawLine(x, 0, x, getHeight() * (s % 10 == 0 ? 0.5f : 0.25f), paint);
        }
        canvas.drawLine(centre, 0, centre, getHeight(), paint);
    }
}

/*
 * A drawable that paints a rounded rectangle filled with a solid color or a bitmap, with an
 * optional border. Its size starts at 45 dp square and the host sets it through setWidth and
 * setHeight; the corner radius is a quarter of the width. The border is a full rounded rect in
 * strokePaint drawn beneath the fill, and the fill is inset 2 px so a 2 px edge shows around it.
 */
package com.lorrinor.read.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class RoundBgDrawable extends Drawable {
    private Paint fillPaint;
    private float width;
    private float height;
    private Paint strokePaint;
    /**
     * Serves as the fill color until setBgColor is called.
     */
    private int bgColor = Color.parseColor("#fffae6");
    private boolean strokeEnabled = false;
    private Drawable drawable;

    public RoundBgDrawable(Context context) {

        this.width = dpToPx(context, 45);
        this.height = dpToPx(context, 45);

        fillPaint = new Paint();
        fillPaint.setColor(this.bgColor);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        // strokePaint keeps the default FILL style, so the border is a solid shape behind the fill
        // rather than a stroked outline.
        strokePaint.setColor(Color.parseColor("#e1544d"));
        strokePaint.setAntiAlias(true);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, and Bitmap.createBitmap throws if that size is zero
     * or negative.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
        return bitmap;
    }

    public float dpToPx(Context context, float n) {
        // Example: 45 dp at density 2.0 gives 90 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return n * scale;
    }

    /**
     * Does not invalidate; the host view redraws after calling it.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        fillPaint.setColor(bgColor);
        invalidateSelf();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        Bitmap b = toBitmap(drawable);
        // CLAMP maps the bitmap at its own pixel size from the origin and stretches its edge
        // pixels beyond that; the image is not scaled to the rectangle. Once a shader is set, it
        // paints the fill in place of the color.
        BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        invalidateSelf();
    }

    public void setBgColor(String bgColor) {
        this.bgColor = Color.parseColor(bgColor);
        fillPaint.setColor(Color.parseColor(bgColor));
        invalidateSelf();
    }

    public void setStrokeEnabled(boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
        invalidateSelf();
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: width 180 gives a corner radius of 45 for both shapes.
        RectF rect = new RectF(0, 0, width, height);
        RectF rect2 = new RectF(2, 2, width - 2, height - 2);
        if (strokeEnabled) {
            canvas.drawRoundRect(rect, width / 4, width / 4, strokePaint);
        }
        canvas.drawRoundRect(rect2, width / 4, width / 4, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

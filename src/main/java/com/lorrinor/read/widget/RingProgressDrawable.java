/*
 * Draws a circular progress ring of several colored segments laid end to end clockwise from 12
 * o'clock over a light track. setColors creates one stroke paint and one fill paint per segment,
 * and setProgress or setColors(colors, values) gives each segment its fraction of the circle.
 * setSize must run before draw, because it builds the bounds and the cap angle. On each draw,
 * drawSegments strokes the arcs and records round cap dots as relative rotations, which draw then
 * renders by rotating the canvas step by step; a segment too narrow for two caps shrinks to a
 * single dot.
 */
package com.lorrinor.read.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class RingProgressDrawable extends Drawable {
    Paint trackPaint = new Paint();
    ArrayList<Paint> strokePaints = new ArrayList<Paint>();
    ArrayList<Paint> fillPaints = new ArrayList<Paint>();
    /**
     * Rotation of each cap dot in degrees, measured from the previous dot; rebuilt on every draw.
     */
    ArrayList<Float> angles = new ArrayList<Float>();
    ArrayList<RectF> dotRects = new ArrayList<RectF>();
    /**
     * Index into fillPaints for each dot's color.
     */
    ArrayList<Integer> dotColorIndices = new ArrayList<Integer>();
    /**
     * Square inset by the stroke width on every side; the arcs' stroke is centered on its edge.
     */
    RectF outerBounds;
    /**
     * Full-size cap dot: a stroke-wide oval at the top of the ring, centered horizontally.
     */
    RectF arcBounds;
    float[] progress;
    int strokeWidth;
    int size;
    float capAngle;

    public RingProgressDrawable(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        trackPaint.setColor(color);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
    }

    // Angle (in degrees) covered by half the stroke width at the ring's radius; used for the round caps.
    private float computeCapAngle() {
        float a = (strokeWidth / 2);
        // With int division, b works out to (size - 2 * strokeWidth) / 2, the radius of
        // outerBounds. Example: size 200 and stroke 10 give a = 5, b = 90 and a cap angle near
        // 3.18 degrees.
        float b = (size - strokeWidth) / 2 - (strokeWidth / 2);
        return (float) (Math.atan(a / b) / Math.PI * 180);
    }

    private void addDot(float angle, float capAngle, int colorIndex) {
        angles.add(angle);
        dotRects.add(arcRectForAngle(capAngle));
        dotColorIndices.add(colorIndex);
    }

    // Draws each segment's arc and records the cap dots; dot angles are relative to the previous dot.
    private void drawSegments(Canvas canvas) {
        // Dots are rebuilt from scratch on each draw, since draw reads these lists right after
        // this returns.
        clearDots();
        float angle = 0;
        float startAngle = 0;
        float preCap = 0;
        float endAngle = 0;
        // Stops at the shorter of the paints and the progress array, so extra values or paints are
        // ignored.
        for (int i = 0; i < strokePaints.size() && i < progress.length; i++) {
            float sweepAngle = 360 * progress[i];
            // A full circle needs no caps: it is drawn alone, any dots already recorded are
            // dropped, and later segments are skipped.
            if (sweepAngle == 360) {
                canvas.drawArc(outerBounds, angle, 360, false, strokePaints.get(i));
                clearDots();
                break;
            }
            // Too narrow for two caps, the segment becomes one dot at its middle with half-angle
            // sweep / 2. When a previous segment exists it also gets an arc of length endAngle
            // ending at this segment's end.
            if (sweepAngle < (capAngle * 2)) {
                preCap = sweepAngle / 2;
                startAngle+=sweepAngle;
                if(preCap != 0){
                    addDot(endAngle + preCap, preCap, i);
                    if (endAngle != 0)
                        canvas.drawArc(outerBounds, startAngle - endAngle, endAngle, false, strokePaints.get(i));

                }
            } else {
                // The arc runs between the dot centers, so each dot of half-angle capAngle rounds
                // one end. First-segment example with cap 3.18 and progress 0.4: sweep is 144,
                // dots sit at 3.18 and 140.82 absolute, and the arc spans 3.18 to 140.82.
                preCap = capAngle;
                if (i == 0) {
                    addDot(preCap, preCap, i);
                    addDot(sweepAngle - (capAngle * 2), preCap, i);
                    canvas.drawArc(outerBounds, startAngle+preCap, sweepAngle - (capAngle * 2), false, strokePaints.get(i));
                } else {
                    // A later segment starts at the previous segment's last dot center, startAngle
                    // - endAngle, which that dot covers, and gets only an end dot at startAngle +
                    // sweep - capAngle absolute; the relative angle sweep - (capAngle - endAngle)
                    // adds up to that position.
                    addDot(sweepAngle - (preCap - endAngle), preCap, i);
                    canvas.drawArc(outerBounds, startAngle - endAngle, sweepAngle - (preCap - endAngle), false, strokePaints.get(i));
                }
                startAngle+=sweepAngle;
            }
            // The next segment offsets its start by the cap of the last dot added.
            if (preCap != 0)
                endAngle = preCap;
        }
    }

    private void updateArcBounds() {
        // Example: size 200 and stroke 10 give (95, 6, 105, 15).
        this.arcBounds = new RectF((size - strokeWidth) / 2, strokeWidth / 2 + 1, (size + strokeWidth) / 2, strokeWidth + strokeWidth / 2);
    }

    private void clearDots() {
        angles.clear();
        dotRects.clear();
        dotColorIndices.clear();
    }

    RectF arcRectForAngle(float capAngle) {
        RectF rectF;
        // Full caps share the single arcBounds instance. Smaller caps get an oval narrowed to
        // half-width (size / 2) * sin(capAngle); for example, 1.5 degrees at size 200 gives about
        // 2.62 px.
        if (capAngle >= this.capAngle)
            rectF = this.arcBounds;
        else {
            float x = (float) ((size / 2) * Math.sin(capAngle * Math.PI / 180));
            rectF = new RectF(size / 2 - x, strokeWidth / 2 + 1, size / 2 + x, strokeWidth + strokeWidth / 2);
        }
        return rectF;
    }

    public void setSize(int size) {
        this.size = size;
        // Recomputes every piece of geometry that depends on size, so it must run before the first
        // draw.
        outerBounds = new RectF(strokeWidth + 0, strokeWidth + 0, size - strokeWidth, size - strokeWidth);
        capAngle = computeCapAngle();
        updateArcBounds();
    }

    /**
     * A null array, or one whose length differs from the paint count, is ignored and the old
     * progress stays.
     */
    public void setProgress(float[] progress) {
        if (progress != null && progress.length == strokePaints.size())
            this.progress = progress;
    }

    /**
     * Grows both paint lists together to the color count and recolors existing entries. The lists
     * never shrink, so index i always maps to the same segment in strokePaints and fillPaints.
     */
    public void setColors(int[] colors) {
        if (colors == null)
            return;
        if (colors != null)
            for (int i = 0; i < colors.length; i++) {
                if (i >= strokePaints.size()) {
                    Paint stroke = new Paint();
                    stroke.setColor(colors[i]);
                    stroke.setStrokeWidth(strokeWidth);
                    stroke.setStyle(Paint.Style.STROKE);
                    stroke.setAntiAlias(true);
                    strokePaints.add(stroke);
                    Paint fill = new Paint();
                    fill.setAntiAlias(true);
                    fill.setColor(colors[i]);
                    fill.setStrokeWidth(0);
                    fill.setStyle(Paint.Style.FILL);
                    fillPaints.add(fill);
                } else {
                    strokePaints.get(i).setColor(colors[i]);
                    fillPaints.get(i).setColor(colors[i]);
                }
            }
    }

    public void setColors(int[] colors, float[] contentValues) {
        if (colors == null || contentValues == null)
            return;
        // With mismatched lengths nothing changes, neither the colors nor the progress.
        if (colors.length == contentValues.length) {
            if (colors != null)
                for (int i = 0; i < colors.length; i++) {
                    if (i >= strokePaints.size()) {
                        Paint stroke = new Paint();
                        stroke.setColor(colors[i]);
                        stroke.setStrokeWidth(strokeWidth);
                        stroke.setStyle(Paint.Style.STROKE);
                        stroke.setAntiAlias(true);
                        strokePaints.add(stroke);
                        Paint fill = new Paint();
                        fill.setAntiAlias(true);
                        fill.setColor(colors[i]);
                        fill.setStrokeWidth(0);
                        fill.setStyle(Paint.Style.FILL);
                        fillPaints.add(fill);
                    } else {
                        strokePaints.get(i).setColor(colors[i]);
                        fillPaints.get(i).setColor(colors[i]);
                    }
                }
            this.progress = contentValues;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(outerBounds, 0, 360, false, trackPaint);
        canvas.save();
        // Rotating 270 degrees about the center moves drawArc's zero angle from 3 o'clock to 12
        // o'clock for the segments.
        canvas.rotate(270, size / 2, size / 2);
        canvas.drawArc(outerBounds, 0, 90, false, trackPaint);
        drawSegments(canvas);
        canvas.restore();
        // Dots are drawn after restore in unrotated space, where arcBounds already sits at 12
        // o'clock. Rotations build up with no restore between dots, which is why their angles are
        // relative.
        canvas.save();
        for (int i = 0; i < angles.size(); i++) {
            canvas.rotate(angles.get(i), size / 2, size / 2);
            canvas.drawOval(dotRects.get(i), fillPaints.get(dotColorIndices.get(i)));
        }
        canvas.restore();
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

    @Override
    public int getIntrinsicWidth() {
        // Zero until setSize has run.
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}

/*
 * Draws a page-curl turn for a reader view. The screen corner nearest the touch follows the
 * finger. The current page shows outside a curled region, the next page shows inside it, and the
 * curled flap shows a mirrored, faded copy of the current page. calcPoints turns the touch point
 * and the chosen corner into two quadratic Bézier edges, whose points are kept in fields.
 * drawCurrentPage builds areaPath from those fields, and drawNextPage, drawBackPage and
 * drawBackPageShadow clip against it, so within a frame drawCurrentPage has to run first.
 * Animations move the shared touch point through the view's scroller, and computeScroll copies
 * each scroller step back into it.
 */
package com.lorrinor.read.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ReaderTheme;

public class PageCurlAim implements PageAim {

    //屏幕的拐角
    private int cornerX = 1;
    /**
     * The dragged corner; once updateCorner has run, each coordinate is either 0 or the screen
     * size on that axis.
     */
    private int cornerY = 1;

    ReadView readView;

    /**
     * dragDistance is the touch-to-corner distance set by calcPoints. touchAngle is the fold
     * rotation in degrees; it is set only in drawNextPage and reused by drawBackPage.
     */
    float dragDistance, touchAngle;

    /**
     * True for the bottom-left and top-right corners; it picks the mirrored shadow drawables and
     * bounds.
     */
    boolean isDiagonal;//是否是对角线模式

    //中间线的中点
    float midX, midY;

    //控制点
    PointF startPoint = new PointF();
    /**
     * startPoint, controlA and auxA are the start, control and end points of the curve along the
     * corner's horizontal edge; vertexA is that curve's midpoint.
     */
    PointF controlA = new PointF();
    PointF vertexA = new PointF();
    PointF auxA = new PointF();

    /**
     * The same four points for the curve along the corner's vertical edge.
     */
    PointF endPoint = new PointF();
    PointF controlB = new PointF();
    PointF vertexB = new PointF();
    PointF auxB = new PointF();

    /**
     * Rebuilt in every drawCurrentPage call; the other draw methods clip against it.
     */
    private Path areaPath;//翻起区域路径
    private Path clipPath;//阴影裁切路径
    /**
     * Used as the length of every shadow band, so a band still spans the screen after any
     * rotation.
     */
    private float maxRadius;//屏幕对角线长度

    Paint paint;
    ColorMatrixColorFilter colorFilter;
    Matrix matrix;
    /**
     * A 3x3 matrix in the row-major order Matrix.setValues reads. Translation entries stay 0 and
     * the last entry stays 1; drawBackPage fills the four linear entries.
     */
    float[] matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1.0f};

    //drawables
    GradientDrawable backShadowLeft, backShadowRight, sideShadowLeft, sideShadowRight, edgeShadowA, edgeShadowB, foldTopShadow, foldBottomShadow;
    int[] darkShadowColors, lightShadowColors;


    public PageCurlAim(ReadView rv) {
        readView = rv;
        areaPath = new Path();
        clipPath = new Path();
        maxRadius = (float) Math.hypot(rv.screenWidth, rv.screenHeight);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        initDrawables();

        // Each color channel becomes 0.55 times itself plus 80, and alpha is cut to 0.2 times. For
        // example, a channel of 200 becomes 190, which gives the flap a pale, see-through look.
        ColorMatrix cm = new ColorMatrix();
        float f = 0.55f;
        float b = 80;

        cm.set(new float[]{
                f, 0, 0, 0, b,
                0, f, 0, 0, b,
                0, 0, f, 0, b,
                0, 0, 0, 0.2f, 0});

        colorFilter = new ColorMatrixColorFilter(cm);
        matrix = new Matrix();

        rv.touch.x = 0.01f;
        rv.touch.y = 0.01f;
    }

    /**
     * Back shadows fade from clear to a translucent gray, side shadows from opaque dark to clear,
     * and edge and fold shadows from half-opaque to clear. Each pair differs only in orientation,
     * so the caller can pick the one facing away from the fold.
     */
    private void initDrawables() {
        int[] mBackShadowColors = new int[]{0x333333, 0xB0333333};
        backShadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, mBackShadowColors);
        backShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        backShadowRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mBackShadowColors);
        backShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        darkShadowColors = new int[]{0xff111111, 0x111111};
        sideShadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, darkShadowColors);
        sideShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        sideShadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, darkShadowColors);
        sideShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        lightShadowColors = new int[]{0x80111111, 0x111111};
        edgeShadowA = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, lightShadowColors);
        edgeShadowA.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        edgeShadowB = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, lightShadowColors);
        edgeShadowB.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        foldTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, lightShadowColors);
        foldTopShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        foldBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, lightShadowColors);
        foldBottomShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /**
     * Intersects two lines, each given by two points, by writing each as y = kx + b and solving
     * k1x + b1 = k2x + b2. For example, the line through (0,0) and (2,2) has k1=1, b1=0, and the
     * line through (0,2) and (2,0) has k2=-1, b2=2, so x = 2/2 = 1 and y = 1.
     */
    public PointF getCrossPoint(PointF pt1, PointF pt2, PointF ptA, PointF ptB) {
        PointF crossPoint = new PointF();
        float k1 = (pt2.y - pt1.y) / (pt2.x - pt1.x);
        float b1 = ((pt1.x * pt2.y) - (pt2.x * pt1.y)) / (pt1.x - pt2.x);
        float k2 = (ptB.y - ptA.y) / (ptB.x - ptA.x);
        float b2 = ((ptA.x * ptB.y) - (ptB.x * ptA.y)) / (ptA.x - ptB.x);
        crossPoint.x = (b2 - b1) / (k1 - k2);
        crossPoint.y = k1 * crossPoint.x + b1;
        return crossPoint;
    }

    @Override
    public void calcPoints() {
        // mid is the midpoint of the touch and the corner; the fold line is the perpendicular
        // bisector of that segment.
        midX = (readView.touch.x + cornerX) / 2;
        midY = (readView.touch.y + cornerY) / 2;

        // controlA is where the bisector crosses the corner's horizontal edge, and controlB is
        // where it crosses the vertical edge. With a 1080x1920 screen, corner (1080,1920) and
        // touch (600,1400): mid is (840,1660), controlA.x = 840 - 260²/240 ≈ 558.3, and controlB.y
        // = 1660 - 240²/260 ≈ 1438.5.
        controlA.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
        controlA.y = cornerY;

        controlB.x = cornerX;

        // When the touch is level with the corner this divisor would be zero, so 0.1 is used
        // instead, which throws controlB.y far off screen.
        if ((cornerY - midY) == 0)
            controlB.y = midY - (cornerX - midX) * (cornerX - midX) / 0.1f;
        else
            controlB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);

        // startPoint sits half again as far from the corner as controlA; in the example it is
        // 558.3 - (1080-558.3)/2 ≈ 297.5.
        startPoint.x = controlA.x - (cornerX - controlA.x) / 2;
        startPoint.y = cornerY;

        // 当startPoint.x小于0或者大于屏幕宽度时要重新计算
        if (readView.touch.x > 0 && readView.touch.x < readView.screenWidth) {
            if (startPoint.x < 0 || startPoint.x > readView.screenWidth) {
                if (startPoint.x < 0)
                    startPoint.x = readView.screenWidth - startPoint.x;

                float f1 = Math.abs(cornerX - readView.touch.x);
                float f2 = readView.screenWidth * f1 / startPoint.x;

                readView.touch.x = Math.abs(cornerX - f2);

                // Scaling the vertical distance by the same ratio as the horizontal one keeps the
                // touch on its original line from the corner.
                float f3 = Math.abs(cornerX - readView.touch.x) * Math.abs(cornerY - readView.touch.y) / f1;

                readView.touch.y = Math.abs(cornerY - f3);

                midX = (readView.touch.x + cornerX) / 2;
                midY = (readView.touch.y + cornerY) / 2;

                controlA.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
                controlA.y = cornerY;

                controlB.x = cornerX;

                if ((cornerY - midY) == 0)
                    controlB.y = midY - (cornerX - midX) * (cornerX - midX) / 0.1f;
                else
                    controlB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);

                startPoint.x = controlA.x - (cornerX - controlA.x) / 2;
            }
        }

        // endPoint mirrors startPoint on the vertical edge; in the example it is 1438.5 -
        // (1920-1438.5)/2 ≈ 1197.7.
        endPoint.x = cornerX;
        endPoint.y = controlB.y - (cornerY - controlB.y) / 2;
        dragDistance = (float) Math.hypot(readView.touch.x - cornerX, readView.touch.y - cornerY);
        // auxA and auxB are where the lines from the touch to each control point meet the
        // start-end chord; they end the two curves at the flap's sides.
        auxA = getCrossPoint(readView.touch, controlA, startPoint, endPoint);
        auxB = getCrossPoint(readView.touch, controlB, startPoint, endPoint);
        // vertexA and vertexB are the t=0.5 points of the two quadratic curves, (P0 + 2·P1 +
        // P2)/4, and serve as corners of the clip polygons.
        vertexA.x = (startPoint.x + controlA.x * 2 + auxA.x) / 4;
        vertexA.y = (controlA.y * 2 + startPoint.y + auxA.y) / 4;

        vertexB.x = (endPoint.x + controlB.x * 2 + auxB.x) / 4;
        vertexB.y = (controlB.y * 2 + endPoint.y + auxB.y) / 4;
    }

    /**
     * Picks the screen corner in the same half, on each axis, as (x, y); a point exactly on a
     * midline goes to the 0 side.
     */
    @Override
    public void updateCorner(float x, float y) {
        //判断边界应该满足x跟y是0或者最大
        // 确定x的边界值
        if (x <= readView.screenWidth / 2) {
            cornerX = 0;
        } else {
            cornerX = readView.screenWidth;
        }
        if (y <= readView.screenHeight / 2)
            cornerY = 0;
        else
            cornerY = readView.screenHeight;

        // Reset before the test so that a previous corner's value does not carry over.
        isDiagonal = false;

        if ((cornerX == 0 && cornerY == readView.screenHeight) || (cornerX == readView.screenWidth && cornerY == 0))
            isDiagonal = true;
    }

    /**
     * Synchronized, so two theme loads on the same instance cannot interleave their redraws. Both
     * page canvases are redrawn only once the view is prepared, and a null bitmap skips all
     * redrawing.
     */
    @Override
    public synchronized void loadPage(int position) {
        readView.resetTouchPoint();
        updateCorner(readView.touch.x, readView.touch.y);
        Bitmap bitmap = ReaderTheme.createPageBitmap(position);
        if (bitmap != null) {
            readView.pageFactory.setBackground(bitmap);
            readView.pageFactory.initBatteryView();
            if (readView.isPrepared) {
                readView.pageFactory.drawPage(readView.curPageCanvas);
                readView.pageFactory.drawPage(readView.nextPageCanvas);
                readView.postInvalidate();
            }
        }

        if (position < 5) {
            ChapterIndexStore.getInstance().setReadTheme(position);
        }
    }

    @Override
    public void setBitmaps(Bitmap cur, Bitmap next) {
        readView.curPageBitmap = cur;
        readView.nextPageBitmap = next;
    }

    /**
     * The next page is shown only inside both areaPath and the polygon
     * start–vertexA–vertexB–end–corner, which is the curled-back area not covered by the flap.
     */
    @Override
    public void drawNextPage(Canvas canvas) {
        //裁剪翻起区域内的下一页来填充
        clipPath.reset();
        clipPath.moveTo(startPoint.x, startPoint.y);
        clipPath.lineTo(vertexA.x, vertexA.y);
        clipPath.lineTo(vertexB.x, vertexB.y);
        clipPath.lineTo(endPoint.x, endPoint.y);
        clipPath.lineTo(cornerX, cornerY);
        clipPath.close();
        // touchAngle turns the canvas so that a vertical shadow band lines up with the fold.
        // drawBackPage reuses it, so this method must run before drawBackPage in a frame.
        touchAngle = (float) Math.toDegrees(Math.atan2(controlA.x - cornerX, controlB.y - cornerY));

        int leftx;
        int rightx;
        GradientDrawable mCurrentPageShadow;

        // The band sits on one side of startPoint, a quarter of dragDistance wide; for example, a
        // drag of 400 gives a 100-pixel band.
        if (isDiagonal) {
            leftx = (int) (startPoint.x);
            rightx = (int) (startPoint.x + dragDistance / 4);
            mCurrentPageShadow = sideShadowLeft;
        } else {
            leftx = (int) (startPoint.x - dragDistance / 4);
            rightx = (int) startPoint.x;
            mCurrentPageShadow = sideShadowRight;
        }

        canvas.save();

        try {
            canvas.clipPath(areaPath);
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }
        // 绘制下一页内容和阴影
        canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        // 绕着起始点旋转canvas
        canvas.rotate(touchAngle, startPoint.x, startPoint.y);
        mCurrentPageShadow.setBounds(leftx, (int) startPoint.y, rightx, (int) (maxRadius + startPoint.y));
        mCurrentPageShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * Animates the touch past the far edge over 700 ms. For a right corner x ends at -screenWidth,
     * and for a left corner at 2·screenWidth. y ends at the screen height for a bottom corner, or
     * at 1 for a top corner. computeScroll applies each step.
     */
    @Override
    public void startAutoFlip() {
        int dx, dy;
        if (cornerX > 0)
            dx = -(int) (readView.screenWidth + readView.touch.x);
        else
            dx = (int) (readView.screenWidth - readView.touch.x + readView.screenWidth);
        if (cornerY > 0)
            dy = (int) (readView.screenHeight - readView.touch.y);
        else
            dy = (int) (1 - readView.touch.y);
        readView.scroller.startScroll((int) readView.touch.x, (int) readView.touch.y, dx, dy, 700);
    }

    /**
     * The direction argument is ignored; the corner is derived again from the current touch.
     */
    @Override
    public void refreshCorner(int direction) {
        updateCorner(readView.touch.x, readView.touch.y);
    }

    /**
     * Draws two narrow shadows on the current page, along the flap's straight edges touch–controlA
     * and touch–controlB. (x, y) is a point 35.35 away from the touch, at an angle taken from the
     * touch–controlA direction. Each clip keeps what lies outside areaPath and inside a
     * quadrilateral running from that point through the touch to a control point and the matching
     * curve start or end.
     */
    @Override
    public void drawBackPageShadow(Canvas canvas) {
        double degrees;
        if (isDiagonal) {
            degrees = 0.7853981633974483D - Math.atan2(controlA.y - readView.touch
                    .y, readView.touch.x - controlA.x);
        } else {
            degrees = 0.7853981633974483D - Math.atan2(readView.touch.y
                    - controlA.y, readView.touch.x - controlA.x);
        }

        double d2 = 35.35D;
        double d3 = Math.cos(degrees) * d2;
        double d4 = Math.sin(degrees) * d2;
        float x = (float) (readView.touch.x + d3);
        float y;
        if (isDiagonal) {
            y = (float) (readView.touch.y + d4);
        } else {
            y = (float) (readView.touch.y - d4);
        }
        clipPath.reset();
        clipPath.moveTo(x, y);
        clipPath.lineTo(readView.touch.x, readView.touch.y);
        clipPath.lineTo(controlA.x, controlA.y);
        clipPath.lineTo(startPoint.x, startPoint.y);
        clipPath.close();
        canvas.save();
        try {
            canvas.clipPath(areaPath, Region.Op.XOR);
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }
        // Each band is 25 pixels wide and sits on the side of controlA chosen by isDiagonal. It is
        // maxRadius long, so it covers the whole edge after rotating about controlA.
        int leftx;
        int rightx;
        GradientDrawable mCurrentPageShadow;
        if (isDiagonal) {
            leftx = (int) controlA.x;
            rightx = (int) controlA.x + 25;
            mCurrentPageShadow = edgeShadowA;
        } else {
            leftx = (int) (controlA.x - 25.0f);
            rightx = (int) controlA.x + 1;
            mCurrentPageShadow = edgeShadowB;
        }
        float degree = (float) Math.toDegrees(Math.atan2(readView.touch.x - controlA.x, controlA.y - readView.touch.y));
        canvas.rotate(degree, controlA.x, controlA.y);
        mCurrentPageShadow.setBounds(leftx, (int) (controlA.y - maxRadius), rightx, (int) (controlA.y));
        mCurrentPageShadow.draw(canvas);
        canvas.restore();


        // 绘制马上要翻过来的部分的阴影
        // 下阴影
        clipPath.reset();
        clipPath.moveTo(x, y);
        clipPath.lineTo(readView.touch.x, readView.touch.y);
        clipPath.lineTo(controlB.x, controlB.y);
        clipPath.lineTo(endPoint.x, endPoint.y);
        clipPath.close();
        canvas.save();
        try {
            // 先用XOR裁剪，再用交集方式裁剪
            canvas.clipPath(areaPath, Region.Op.XOR);
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }

        int top2;
        int bottom2;
        if (isDiagonal) {
            top2 = (int) (controlB.y);
            bottom2 = (int) (controlB.y + 25);
            mCurrentPageShadow = foldTopShadow;
        } else {
            top2 = (int) (controlB.y - 25);
            bottom2 = (int) (controlB.y + 1);
            mCurrentPageShadow = foldBottomShadow;
        }
        float degree3 = (float) Math.toDegrees(Math.atan2(controlB.y - readView.touch.y, controlB.x - readView.touch.x));
        canvas.rotate(degree3, controlB.x, controlB.y);
        // A negative controlB.y is shifted by the screen height before distance2 is measured from
        // the origin. When distance2 exceeds maxRadius, the band is moved left by distance2
        // instead of ending at controlB.
        float distance3 = controlB.y < 0 ? (controlB.y - readView.screenHeight) : controlB.y;
        int distance2 = (int) Math.hypot(controlB.x, distance3);
        if (distance2 > maxRadius) {
            mCurrentPageShadow.setBounds((int) (controlB.x - 25) - distance2, top2, (int) (controlB.x + maxRadius)
                    - distance2, bottom2);
        } else {
            mCurrentPageShadow.setBounds((int) (controlB.x - maxRadius), top2, (int) (controlB.x), bottom2);
        }
        mCurrentPageShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * Aborts only a running scroll, so calling it when nothing is animating does nothing.
     */
    @Override
    public void stopAnimation() {
        if (!readView.scroller.isFinished())
            readView.scroller.abortAnimation();
    }

    @Override
    public void drawBackPage(Canvas canvas) {

        int left;
        int right;
        //背面区域
        float diff = Math.min(Math.abs((int) (startPoint.x + controlA.x) / 2 - controlA.x),
                Math.abs((int) (endPoint.y + controlB.y) / 2 - controlB.y));

        // The flap polygon: the two curve midpoints, the curve ends and the touch, intersected
        // with areaPath below.
        clipPath.reset();
        clipPath.moveTo(vertexB.x, vertexB.y);
        clipPath.lineTo(vertexA.x, vertexA.y);
        clipPath.lineTo(auxA.x, auxA.y);
        clipPath.lineTo(readView.touch.x, readView.touch.y);
        clipPath.lineTo(auxB.x, auxB.y);
        clipPath.close();
        GradientDrawable mBackShadowDrawable;
        if (isDiagonal) {
            left = (int) (startPoint.x - 1);
            right = (int) (startPoint.x + diff + 1);
            mBackShadowDrawable = backShadowRight;
        } else {
            left = (int) (startPoint.x - diff - 1);
            right = (int) (startPoint.x + 1);
            mBackShadowDrawable = backShadowLeft;
        }

        canvas.save();
        try {
            canvas.clipPath(areaPath);
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }

        paint.setColorFilter(colorFilter);
        // Because controlA.y and controlB.x equal the corner's coordinates, (f4, f5) is the unit
        // direction of the fold line from controlA to controlB. The four entries form the
        // reflection across a line with that direction; at 45°, f4 = f5 ≈ 0.707 and the matrix
        // swaps x and y. The translations move controlA to the origin and back, so the mirror line
        // passes through it.
        float f1 = cornerX - controlA.x;
        float f2 = controlB.y - cornerY;
        float f3 = (float) Math.hypot(f1, f2);
        float f4 = f1 / f3;
        float f5 = f2 / f3;

        // 以controlA为中心的镜像矩阵
        matrixValues[0] = 1 - 2 * f5 * f5;
        matrixValues[1] = 2 * f4 * f5;
        matrixValues[3] = matrixValues[1];
        matrixValues[4] = 1 - 2 * f4 * f4;
        matrix.reset();
        matrix.setValues(matrixValues);
        matrix.preTranslate(-controlA.x, -controlA.y);
        matrix.postTranslate(controlA.x, controlA.y);
        canvas.drawBitmap(readView.curPageBitmap, matrix, paint);

        // Clears the filter so that later draws with this shared paint are not faded.
        paint.setColorFilter(null);
        canvas.rotate(touchAngle, startPoint.x, startPoint.y);
        mBackShadowDrawable.setBounds(left, (int) startPoint.y, right, (int) (startPoint.y + maxRadius));
        mBackShadowDrawable.draw(canvas);

        canvas.restore();
    }

    /**
     * Sends the touch back to the dragged corner over 300 ms: x goes to screenWidth or 0, and y
     * goes to the screen height or 1, the same y end points as startAutoFlip.
     */
    @Override
    public void startCancelAnimation() {
        int dx, dy;
        // dx 水平方向滑动的距离，负值会使滚动向左滚动
        // dy 垂直方向滑动的距离，负值会使滚动向上滚动
        if (cornerX > 0) {
            dx = (int) (readView.screenWidth - readView.touch.x);
        } else {
            dx = (int) (-readView.touch.x);
        }
        if (cornerY > 0)
            dy = (int) (readView.screenHeight - readView.touch.y);
        else
            dy = (int) (1 - readView.touch.y);
        int duration = 300;
        readView.scroller.startScroll((int) readView.touch.x, (int) readView.touch.y, dx, dy, duration);
    }

    /**
     * areaPath outlines the curled region: the controlA curve, the two flap edges through the
     * touch, the controlB curve and the corner. Clipping with XOR against the full canvas leaves
     * everything outside it, and that is where the current page is drawn.
     */
    @Override
    public void drawCurrentPage(Canvas canvas) {
        //翻起区域以外绘制当前页
        areaPath.reset();
        areaPath.moveTo(startPoint.x, startPoint.y);
        areaPath.quadTo(controlA.x, controlA.y, auxA.x, auxA.y);
        areaPath.lineTo(readView.touch.x, readView.touch.y);
        areaPath.lineTo(auxB.x, auxB.y);
        areaPath.quadTo(controlB.x, controlB.y, endPoint.x, endPoint.y);
        areaPath.lineTo(cornerX, cornerY);
        areaPath.close();
        canvas.save();
        canvas.clipPath(areaPath, Region.Op.XOR);
        canvas.drawBitmap(readView.curPageBitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    /**
     * While the scroller is running, each step overwrites the shared touch point and posts a
     * redraw; a finished scroller leaves the touch as it is.
     */
    @Override
    public void computeScroll() {
        if (readView.scroller.computeScrollOffset()) {
            float x = readView.scroller.getCurrX();
            float y = readView.scroller.getCurrY();

            readView.touch.x = x;
            readView.touch.y = y;
            readView.postInvalidate();
        }
    }

    @Override
    public void onRelease() {
    }
}

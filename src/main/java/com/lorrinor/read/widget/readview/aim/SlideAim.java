/*
 * Draws a horizontal slide turn. The current page moves by offsetX and the next page is drawn
 * right beside it, entering from the right when the press began in the right half and from the
 * left otherwise. drawCurrentPage builds the strip path that drawNextPage clips against, so it
 * must run first in a frame. startAutoFlip and startCancelAnimation start the view's scroller, and
 * computeScroll turns each scroller x into offsetX; the curl-only hooks are empty.
 */
package com.lorrinor.read.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ReaderTheme;

public class SlideAim implements PageAim {

    private Path path;
    GradientDrawable shadowRight;
    GradientDrawable shadowLeft;
    ReadView readView;

    public SlideAim(ReadView rv) {
        rv.touch.x = 0.01f;
        rv.touch.y = 0.01f;
        path = new Path();
        int[] shadowColors = {0xaa666666, 0x00666666};
        shadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, shadowColors);
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors);
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        readView = rv;
    }

    @Override
    public void calcPoints() {

    }

    @Override
    public void updateCorner(float x, float y) {

    }

    /**
     * The same theme load as the curl animation, but without updating the corner or setting up the
     * battery view.
     */
    @Override
    public synchronized void loadPage(int position) {
        readView.resetTouchPoint();
        Bitmap bitmap = ReaderTheme.createPageBitmap(position);
        if (bitmap != null) {
            readView.pageFactory.setBackground(bitmap);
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
     * For a right-half press, the clip is the strip from screenWidth+offsetX to screenWidth, and
     * the next page starts at that strip's left edge; with width 1080 and offsetX -300 it starts
     * at x 780. For a left-half press, drawing happens outside the strip, with the next page's
     * right edge placed at offsetX.
     */
    @Override
    public void drawNextPage(Canvas canvas) {
        canvas.save();

        if (readView.downX > (readView.screenWidth >> 1)) {
            canvas.clipPath(path);
            canvas.translate(readView.screenWidth + readView.offsetX,0);
            //绘制nextpage
            canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        } else {
            // 绘制覆盖的下一页
            canvas.clipPath(path, Region.Op.XOR);
            canvas.translate(0 - readView.screenWidth + readView.offsetX,0);
            canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        }

        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    /**
     * The scroller's start x is picked so that computeScroll maps it back onto the current
     * offsetX. For a right-half press, x runs from screenWidth+offsetX to 0, so offsetX ends at
     * -screenWidth. For a left-half press, x runs from offsetX to screenWidth, so offsetX ends at
     * screenWidth.
     */
    @Override
    public void startAutoFlip() {
        if (readView.downX > (readView.screenWidth / 2)) {
            int dx = (int) (-(readView.screenWidth + readView.offsetX));
            readView.scroller.startScroll((int) (readView.screenWidth + readView.offsetX), (int) readView.touch.y,
                    dx, 0, 700);
        } else {
            int dx = (int) (readView.screenWidth - readView.offsetX);
            readView.scroller.startScroll((int) readView.offsetX, (int) readView.touch.y,
                    dx, 0, 700);
        }
    }

    @Override
    public void refreshCorner(int direction) {

    }

    @Override
    public void drawBackPageShadow(Canvas canvas) {

    }

    @Override
    public void stopAnimation() {
        if (!readView.scroller.isFinished())
            readView.scroller.abortAnimation();
    }

    @Override
    public void drawBackPage(Canvas canvas) {

    }

    /**
     * x runs to screenWidth for a right-half press and to 0 for a left-half press; computeScroll
     * maps both to offsetX 0, so the page slides back into place over 300 ms.
     */
    @Override
    public void startCancelAnimation() {
        int dx;
        if (readView.downX > (readView.screenWidth / 2)) {
            dx = (int) (readView.screenWidth - readView.touch.x);
        } else {
            dx = (int) -readView.touch.x;
        }
        readView.scroller.startScroll((int) readView.touch.x, (int) readView.touch.y,
                dx, 0, 300);
    }

    /**
     * path is the strip between screenWidth+offsetX and screenWidth for a right-half press, or
     * between offsetX and screenWidth for a left-half press. It is rebuilt on every call, and the
     * current page is drawn shifted by offsetX, outside the strip for a right-half press and
     * inside it otherwise.
     */
    @Override
    public void drawCurrentPage(Canvas canvas) {
        path.reset();
        canvas.save();
        if (readView.downX > (readView.screenWidth >> 1)) {
            path.moveTo(readView.screenWidth + readView.offsetX, 0);
            path.lineTo(readView.screenWidth + readView.offsetX, readView.screenHeight);
            path.lineTo(readView.screenWidth, readView.screenHeight);
            path.lineTo(readView.screenWidth, 0);
            path.lineTo(readView.screenWidth + readView.offsetX, 0);
            path.close();
            canvas.clipPath(path, Region.Op.XOR);
            canvas.drawBitmap(readView.curPageBitmap, readView.offsetX, 0, null);
        } else {
            path.moveTo(readView.offsetX, 0);
            path.lineTo(readView.offsetX, readView.screenHeight);
            path.lineTo(readView.screenWidth, readView.screenHeight);
            path.lineTo(readView.screenWidth, 0);
            path.lineTo(readView.offsetX, 0);
            path.close();
            canvas.clipPath(path);
            canvas.drawBitmap(readView.curPageBitmap, readView.offsetX, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public void computeScroll() {
        //滑动动画
        if (readView.scroller.computeScrollOffset()) {
            float x = readView.scroller.getCurrX();
            float y = readView.scroller.getCurrY();
            // For a right-half press, x maps to offsetX = x - screenWidth, so x 780 gives -300;
            // for a left-half press, x is used as is.
            if (readView.downX > (readView.screenWidth >> 1)) {
                readView.offsetX = -(readView.screenWidth - x);
            } else {
                readView.offsetX = x;
            }
            //随滚动而更新
            readView.touch.y = y;
            readView.postInvalidate();
        }
    }

    @Override
    public void onRelease() {
    }
}

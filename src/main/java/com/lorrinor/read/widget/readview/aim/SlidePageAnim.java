/*
 * Draws a horizontal slide turn: the current page moves with its edge while the next page fills
 * the uncovered strip. A touch on the right half (touchX past half the width) turns forward, with
 * the edge at viewWidth + moveX and moveX negative; on the left half the edge sits at moveX.
 * drawCurrentPage builds curlPath, which drawNextPage reuses, so it must run first in each frame.
 * The ReadView scroller animates an x value that computeScroll turns back into moveX.
 */
package com.lorrinor.read.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ReaderTheme;

public class SlidePageAnim implements PageAim {

    GradientDrawable shadowRight;
    GradientDrawable shadowLeft;
    ReadView readView;
    public SlidePageAnim(ReadView readView) {
        readView.touchPoint.x = 0.01f;
        readView.touchPoint.y = 0.01f;
        curlPath = new Path();
        int[] shadow = new int[]{0xaa666666, 0x00666666};

        shadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, shadow);
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadow);
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.readView=readView;


    }



    private Path curlPath;


    @Override
    public void onTouchDown() {

    }

    @Override
    public void onMove(float cx, float cy) {

    }

    @Override
    public synchronized void loadPage(int index) {
        // Clears the page state, then applies the theme bitmap for index as the background; pages
        // are redrawn at once only when ReadView has a pending load.
        readView.resetPageState();

        Bitmap bitmap = ReaderTheme.createPageBitmap(index);
        if (bitmap != null) {
            readView.pageLoader.setBackground(bitmap);
            if (readView.pendingLoad) {
                readView.pageLoader.drawPage(readView.currentPage);
                readView.pageLoader.drawPage(readView.nextPage);
                readView.postInvalidate();
            }
        }

        // Only index values below 5 are saved to ChapterIndexStore.
        if (index<5)
        {
            ChapterIndexStore.getInstance().setPageIndex(index);
        }

    }

    @Override
    public void setBitmaps(Bitmap mCurrentBitmap, Bitmap mNextBitmap) {
        readView.currentBitmap = mCurrentBitmap;
        readView.nextBitmap = mNextBitmap;
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        canvas.save();
        // Forward: the next page shows only inside the strip from the moving edge to the right
        // side. Backward: XOR against the full clip leaves the area left of the edge.
        if (readView.touchX > readView.viewWidth >> 1) {
            canvas.clipPath(curlPath);
            canvas.drawBitmap(readView.nextBitmap, 0, 0, null);
        } else {
            canvas.clipPath(curlPath, Region.Op.XOR);
            canvas.drawBitmap(readView.nextBitmap, 0, 0, null);
        }

        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public void startAnimation() {
        if (readView.touchX > readView.viewWidth / 2) {//next
            // The forward scroll runs from the edge down to x 0, which computeScroll turns into
            // moveX -viewWidth; at width 1080 and moveX -200 it starts at 880 with dx -880.
            // Backward runs from moveX up to viewWidth, ending at moveX = viewWidth.
            int dx = (int) -(readView.viewWidth + readView.moveX);

            readView.scroller.startScroll((int) (readView.viewWidth + readView.moveX), (int) readView.touchPoint.y, dx, 0, 700);
        } else {
            int dx = (int) (readView.viewWidth - readView.moveX);
            readView.scroller.startScroll((int) (readView.moveX), (int) (readView.touchPoint.y), dx, 0, 700);
        }
    }

    @Override
    public void onPageChanged(int direction) {
    }

    @Override
    public void drawShadow(Canvas canvas) {
        canvas.save();
        if (readView.touchX > readView.viewWidth >> 1) {
            // A 10 px gradient strip centred on the moving edge; at width 1080 and moveX -300 it
            // spans 775..785.
            shadowLeft.setBounds((int) (readView.viewWidth + readView.moveX - 5), 0, (int) (readView.viewWidth + readView.moveX + 5), (int) readView.viewHeight);
            shadowLeft.draw(canvas);
        } else {
            shadowRight.setBounds((int) (readView.moveX - 5), 0, (int) (readView.moveX + 5), (int) readView.viewHeight);
            shadowRight.draw(canvas);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }

    }

    @Override
    public void abortAnimation() {
        // Stops only the shared scroller; moveX stays where it was.
        if (!readView.scroller.isFinished()) {
            readView.scroller.abortAnimation();
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {

    }

    @Override
    public void springBack() {
        // Over 300 ms, slides the page back to moveX 0, using the same x mapping as computeScroll.
        int dx = (int) -readView.moveX;
        // Forward example: width 1080 and moveX -300 start at 780 and move 300 to 1080, which
        // computeScroll maps to moveX 0.
        int startX = readView.touchX > readView.viewWidth / 2 ? (int) (readView.viewWidth + readView.moveX) : (int) readView.moveX;
        readView.scroller.startScroll(startX, (int) readView.touchPoint.y, dx, 0, 300);
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        curlPath.reset();

        canvas.save();
        // Forward: the XOR clip keeps everything outside the strip right of the edge, and the
        // current page is drawn shifted by moveX so its right border sits on the edge. Backward:
        // the clip keeps the region from moveX rightwards, and the page's left border sits on the
        // edge.
        if (readView.touchX > readView.viewWidth >> 1) {

            curlPath.moveTo(readView.viewWidth + readView.moveX, 0);
            curlPath.lineTo(readView.viewWidth + readView.moveX, readView.viewHeight);
            curlPath.lineTo(readView.viewWidth, readView.viewHeight);
            curlPath.lineTo(readView.viewWidth, 0);
            curlPath.lineTo(readView.viewWidth + readView.moveX, 0);
            curlPath.close();
            canvas.clipPath(curlPath, Region.Op.XOR);
            canvas.drawBitmap(readView.currentBitmap, readView.moveX, 0, null);
        } else {
            curlPath.moveTo(readView.moveX, 0);
            curlPath.lineTo(readView.moveX, readView.viewHeight);
            curlPath.lineTo(readView.viewWidth, readView.viewHeight);
            curlPath.lineTo(readView.viewWidth, 0);
            curlPath.lineTo(readView.moveX, 0);
            curlPath.close();
            canvas.clipPath(curlPath);
            canvas.drawBitmap(readView.currentBitmap, readView.moveX, 0, null);

        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public void computeScroll() {
        if (readView.scroller.computeScrollOffset()) {

            float cx = readView.scroller.getCurrX();
            float cy = readView.scroller.getCurrY();

            if (readView.touchX > readView.viewWidth >> 1) {
                // Forward: x 880 at width 1080 gives moveX -200; backward: x equals moveX. y never
                // changes, since startScroll is always given dy 0.
                readView.moveX = -(readView.viewWidth - cx);
            } else {
                readView.moveX = cx;

            }
            readView.touchPoint.y = cy;

            readView.postInvalidate();
        }
    }

    @Override
    public void pauseAnimation() {

    }
}

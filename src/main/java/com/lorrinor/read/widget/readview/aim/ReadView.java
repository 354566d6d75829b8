/*
 * Runs the reading view's gestures: a drag or tap prepares a page turn, the selected animation
 * plays it, and computeScroll ends it when the scroller stops. The flags turnPrepared, turnBlocked
 * and turning carry one gesture from press to finish. A turn first moves the PageFactory to the
 * new page, so the current bitmap keeps the old page while the factory already shows the new one.
 * In auto mode, touches go to the delegate's auto controls instead. A completed turn that crosses
 * into another chapter is reported to the listener as reading progress.
 */
package com.lorrinor.read.widget.readview.aim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.utils.ScreenBrightnessUtils;
import com.lorrinor.read.widget.readview.PageFactory;
import com.lorrinor.read.widget.readview.PageListener;
import com.lorrinor.read.widget.readview.PageLoadResult;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import java.util.List;

/**
 * The reading page. PageFactory draws the shown page into the current bitmap and, while a page
 * turns, the page it turns to into the next bitmap; the selected page-turn animation of
 * PageAnimDelegate draws the two. The fields are read and written by the animations, which come
 * in two generations (see PageAim): both name sets are kept here and point at the same objects.
 */
public class ReadView extends View {

    /**
     * Each pair of names (screen/view size, touch/touchPoint, the bitmap and canvas pairs,
     * pageFactory/pageLoader) is assigned the same value in the constructor.
     */
    public int screenWidth, screenHeight, viewWidth, viewHeight;
    public PointF touch = new PointF(), touchPoint = new PointF();
    public float touchX, downX, moveX, offsetX;
    public Bitmap curPageBitmap, nextPageBitmap, currentBitmap, nextBitmap;
    public Canvas curPageCanvas, nextPageCanvas, currentPage, nextPage;
    public Scroller scroller;
    public PageFactory pageFactory, pageLoader;
    /**
     * initialized gates touch and tap turning; isPrepared gates redraws after style changes. Both
     * become true only when initChapter opens a chapter.
     */
    public boolean isPrepared, initialized, pendingLoad;

    PageAnimDelegate aim;
    PageListener listener;
    BookListsBean book;
    /** a turn is prepared (next bitmap holds the page turned to) / animating to its end */
    boolean turnPrepared, turnBlocked, turning, forward;
    float downY, lastX, lastY;
    /**
     * The chapter shown when the turn was prepared. finishTurn compares it with the final chapter
     * to decide whether to report reading.
     */
    int chapterBeforeTurn;

    public ReadView(Context context, BookListsBean book, List<ChapterList.BookChapter> chapters, PageListener listener) {
        super(context);
        this.book = book;
        this.listener = listener;
        screenWidth = viewWidth = ScreenBrightnessUtils.getScreenWidth();
        screenHeight = viewHeight = ScreenBrightnessUtils.getScreenHeight();
        // Both bitmaps cover the full screen, and each has its own canvas that the factory draws
        // into.
        curPageBitmap = currentBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        nextPageBitmap = nextBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        curPageCanvas = currentPage = new Canvas(curPageBitmap);
        nextPageCanvas = nextPage = new Canvas(nextPageBitmap);
        scroller = new Scroller(context);
        // The saved font size for this book is in dp and is converted to pixels here.
        pageFactory = pageLoader = new PageFactory(context, viewWidth, viewHeight,
                ScreenBrightnessUtils.dpToPxInt(ChapterIndexStore.getInstance().getFontSize(book._id)), book, chapters);
        pageFactory.setListener(listener);
        resetTouchPoint();
        aim = new PageAnimDelegate(this);
    }

    /**
     * Returns the animation currently selected in the delegate, which changes when setAim switches
     * the mode, so it is looked up on every use.
     */
    PageAim anim() {
        return aim.currentAnim;
    }

    /** Opens a chapter; 0 resumes the saved position of the book. */
    public synchronized void initChapter(int theme, int chapter) {
        int[] saved = ChapterIndexStore.getInstance().getReadProgress(book._id);
        int[] start = new int[]{0, 0};
        if (chapter <= 0) {
            // With saved position {5, 3, 10}, chapter 0 opens chapter 5 from {3, 10}, while
            // chapter 7 opens from {0, 0}. Without a saved position, chapter 0 becomes chapter 1.
            chapter = saved != null && saved[0] > 0 ? saved[0] : 1;
        }
        if (saved != null && saved[0] == chapter) {
            start = new int[]{saved[1], saved[2]};
        }
        if (openChapter(chapter, start)) {
            initialized = true;
            isPrepared = pendingLoad = true;
        }
    }

    public synchronized void jumpToChapter(int chapter) {
        openChapter(chapter, new int[]{0, 0});
    }

    private boolean openChapter(int chapter, int[] start) {
        aim.abortAnimation();
        // Clears turning before the factory moves, so a later finishTurn or computeScroll does not
        // end a turn over the new chapter.
        turning = turnPrepared = false;
        // A result of 0 from the factory means the chapter could not be opened. The listener is
        // told, and the view's state is left as it was.
        if (pageFactory.openChapter(chapter, start) == 0) {
            listener.onLoadChapterFailure(chapter);
            return false;
        }
        redraw();
        return true;
    }

    /** Draws the factory's current page into both bitmaps and shows it. */
    void redraw() {
        pageFactory.drawPage(curPageCanvas);
        // After this, both bitmaps hold the same page.
        pageFactory.drawPage(nextPageCanvas);
        postInvalidate();
    }

    public void setAim(int mode) {
        aim.switchMode(mode);
        // Resets the touch state so the new animation starts from rest.
        resetTouchPoint();
        postInvalidate();
    }

    public void onAutoExit() {
        setAim(ChapterIndexStore.getInstance().getFlipMode());
        redraw();
    }

    public void handleExitEvent() {
        aim.pauseAnimation();
    }

    public void setBook(BookListsBean book) {
        this.book = book;
        pageFactory.setBook(book);
        // Disables touch and tap turning until initChapter opens a chapter of the new book.
        initialized = false;
    }

    public void setTheme(int index) {
        aim.loadPage(index);
        // Redraws only after a chapter has been opened.
        if (isPrepared) {
            redraw();
        }
    }

    public void setTextColor(int textColor, int titleColor) {
        pageFactory.setColors(textColor, titleColor);
        if (isPrepared) {
            redraw();
        }
    }

    public void setFontSize(float px) {
        pageFactory.setFontSize((int) px);
        if (isPrepared) {
            redraw();
        }
    }

    public void setLetterSpacing(float ratio) {
        pageFactory.setLineSpacingRatio(ratio);
        if (isPrepared) {
            redraw();
        }
    }

    public void setBattery(int level) {
        pageFactory.setBatteryLevel(level);
        // Skipped during a turn: redraw would put the factory's page, which is already the new
        // one, into the current bitmap while the old page is still animating.
        if (isPrepared && !turning) {
            redraw();
        }
    }

    public void setTime(String time) {
        pageFactory.setCurrentTime(time);
        if (isPrepared && !turning) {
            redraw();
        }
    }

    public void redrawPageAd() {
        if (isPrepared && !turning) {
            redraw();
        }
    }

    public void redrawBottomAd() {
        redrawPageAd();
    }

    public void resetTouchPoint() {
        // Touch points return to 0.01 and the drag offsets to 0. This runs on press, before a tap
        // turn, on mode switch and when a turn finishes.
        touch.x = touch.y = touchPoint.x = touchPoint.y = 0.01f;
        moveX = offsetX = 0;
    }

    public void resetPageState() {
        resetTouchPoint();
    }

    public void nextPage() {
        // A forward tap turn is run as if the press were at the bottom-right corner, and a
        // backward one at the bottom-left.
        turnByTap(true, viewWidth - 1, viewHeight - 1);
    }

    public void prevPage() {
        turnByTap(false, 1, viewHeight - 1);
    }

    public boolean canHandleTouch(MotionEvent ev) {
        // Returns false before a chapter is open or when the factory reports the press as a touch
        // on the content.
        return initialized && !pageFactory.isContentTouch(ev.getX(), ev.getY());
    }

    /** Prepares a turn: the shown page into the current bitmap, the page turned to into the next. */
    private boolean prepareTurn(boolean forward) {
        // A running turn is ended first, so its page becomes the shown page before the next one is
        // prepared. If the factory cannot move, for example at the end of a book, this returns
        // false and turnPrepared stays false.
        finishTurn();
        this.forward = forward;
        chapterBeforeTurn = pageFactory.getPagePosition()[0];
        pageFactory.drawPage(curPageCanvas);
        PageLoadResult result = forward ? pageFactory.nextPage() : pageFactory.prevPage();
        if (result != PageLoadResult.LOAD_SUCCESS) {
            return false;
        }
        pageFactory.drawPage(nextPageCanvas);
        turnPrepared = true;
        return true;
    }

    private void startTurn(float x, float y) {
        touchX = downX = x;
        touch.set(x, y);
        touchPoint.set(x, y);
        // Places the corner and points at the tap before the animation starts, so its first frame
        // begins there.
        anim().updateCorner(x, y);
        anim().calcPoints();
        turning = true;
        anim().startAnimation();
        anim().startAutoFlip();
        listener.onFlip();
        postInvalidate();
    }

    private void turnByTap(boolean forward, float x, float y) {
        // Tap turns are ignored before a chapter is open and while auto mode runs.
        if (!initialized || aim.isAutoMode()) {
            return;
        }
        resetTouchPoint();
        if (prepareTurn(forward)) {
            startTurn(x, y);
        }
    }

    public void handleTouch(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        // In auto mode, a press pauses, a move passes the delta since the last event, and a
        // release resumes.
        if (aim.isAutoMode()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                aim.pauseAuto();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                aim.onMove(x - lastX, y - lastY);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                aim.startAnimation();
            }
            lastX = x;
            lastY = y;
            return;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                finishTurn();
                resetTouchPoint();
                downX = touchX = x;
                downY = y;
                turnPrepared = turnBlocked = false;
                anim().onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!turnPrepared && !turnBlocked) {
                    // Prepares only on the first move of a gesture. The press side picks the
                    // direction: with a width of 1080, a press at x 700 turns forward. If
                    // preparing fails, turnBlocked stops further tries until the next press.
                    turnBlocked = !prepareTurn(downX > viewWidth / 2);
                    anim().updateCorner(downX, downY);
                }
                if (turnPrepared) {
                    touch.set(x, y);
                    touchPoint.set(x, y);
                    moveX = offsetX = x - downX;
                    anim().onMove(x - lastX, y - lastY);
                    anim().calcPoints();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (turnPrepared) {
                    // A turn commits when the finger ends on the far side of the press: forward
                    // from x 700 commits when released at x 300.
                    boolean commit = forward ? x < downX : x > downX;
                    touch.set(x, y);
                    touchPoint.set(x, y);
                    turning = true;
                    if (commit) {
                        anim().startAnimation();
                        anim().startAutoFlip();
                        listener.onFlip();
                    } else {
                        // The factory returns to the page it left, and the cancel animation plays.
                        // turning is still set, so computeScroll ends it through finishTurn.
                        pageFactory.cancelPage();
                        anim().springBack();
                        anim().startCancelAnimation();
                    }
                    postInvalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
    }

    /** A press and release without movement. */
    public void onTap() {
        if (aim.isAutoMode()) {
            aim.pauseAuto();
            aim.showAutoDialog();
            return;
        }
        // Uses the position of the last press. With a width of 1080, a press between 360 and 720
        // that is not on a header counts as a centre tap; a press elsewhere turns forward if it is
        // right of 540.
        if (pageFactory.isHeaderLeftTouch(downX, downY)) {
            listener.onLinkClick(pageFactory.getCurrentChapterLink());
        } else if (pageFactory.isHeaderRightTouch(downX, downY)) {
            listener.onShowAgreement();
        } else if (downX > viewWidth / 3f && downX < viewWidth * 2 / 3f) {
            listener.onCenterClick();
        } else {
            turnByTap(downX > viewWidth / 2, downX, downY);
        }
    }

    /** Ends a running turn: the page turned to is now the shown one. */
    private void finishTurn() {
        if (turning) {
            anim().abortAnimation();
            anim().stopAnimation();
            turning = false;
            turnPrepared = false;
            resetTouchPoint();
            // Draws the factory's page into both bitmaps, ending any mismatch between the
            // animation's two pages.
            redraw();
            // For example, turning from the last page of chapter 4 onto chapter 5 triggers a
            // reading report.
            if (pageFactory.getPagePosition()[0] != chapterBeforeTurn) {
                listener.onReadingReport();
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls this while drawing. A turn ends once the scroller stops, and auto
        // mode keeps advancing without a turn.
        if (turning) {
            anim().computeScroll();
            if (scroller.isFinished()) {
                finishTurn();
            }
        } else if (aim.isAutoMode()) {
            anim().computeScroll();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The animation draws whenever a turn or auto mode is active, including a drag that has
        // been prepared but not released. Otherwise only the current bitmap is shown.
        if (aim.isAutoMode() || turning || turnPrepared) {
            PageAim a = anim();
            a.drawBackground(canvas);
            a.calcPoints();
            a.drawCurrentPage(canvas);
            a.drawNextPage(canvas);
            a.drawShadow(canvas);
            a.drawBackPageShadow(canvas);
            a.drawBackPage(canvas);
        } else {
            canvas.drawBitmap(curPageBitmap, 0, 0, null);
        }
    }
}

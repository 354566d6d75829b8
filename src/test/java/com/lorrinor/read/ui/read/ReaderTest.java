/*
 * Reads shelved books in ReadActivity against a new StubServer per test, and supplies the helpers
 * that the other reader and download tests import. A book's detail is fetched and added to the
 * collection with shelved, then opened with open. The page view is driven by nextPage calls, key
 * events or touches built by gesture. Results are read back from the page factory's position and
 * first line.
 */
package com.lorrinor.read.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.CollectionManager;
import com.qiyu.wang.readbook.R;
import com.x.mvp.MVPApplication;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Reading a book from the shelf against the stand-in server: pages, chapters, progress, contents, end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("readbook.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("readbook.server");
    }

    /**
     * The condition is tested before any idling, so one that is already true returns at once.
     * Otherwise each round runs all due main-looper tasks, checks the ten-second wall-clock
     * deadline, and sleeps 10 ms so background threads can progress. On timeout, fail throws an
     * AssertionError naming what was awaited.
     */
    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    static ApiFacade api() {
        return ((AppComponent) MVPApplication.getAppComponent()).getService();
    }

    /** A book as the shelf keeps it: the detail's bean, collected. */
    static BookListsBean shelved(String id) {
        // Blocks on the first emission of the detail request; the bean built from it is both
        // collected and handed to ReadActivity.createIntent by the tests.
        BookListsBean book = api().getBookDetail(id).toBlocking().first().buildBean();
        CollectionManager.getInstance().addBook(book);
        return book;
    }

    static ReadActivity open(BookListsBean book, int chapter) throws InterruptedException {
        Intent intent = ReadActivity.createIntent(RuntimeEnvironment.getApplication(), book).putExtra("recommendCHAPTER", chapter);
        // setup() runs create, start and resume; chapter loading continues after it returns, hence
        // the wait for initialized.
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        idleUntil("the first page", () -> activity.readView.initialized);
        return activity;
    }

    static int chapter(ReadActivity a) {
        // Element 0 is the chapter, starting at 1; the tests compare element 1 only for equality.
        return a.readView.pageFactory.getPagePosition()[0];
    }

    static String firstLine(ReadActivity a) {
        return a.readView.pageFactory.getFirstLine().replace("\u3000", "");
    }

    /** Turns pages forward until the reader shows the given chapter. */
    static void turnTo(ReadActivity a, int target) throws InterruptedException {
        // Turns at most one page per round and only while behind the target, then idles before the
        // next check. A reader already past the target never matches, and the wait times out.
        idleUntil("chapter " + target, () -> {
            if (chapter(a) < target) {
                a.readView.nextPage();
            }
            return chapter(a) == target;
        });
    }

    @Test
    public void readsABookFromTheShelfThroughToItsEnd() throws Exception {
        BookListsBean book = shelved("b1");
        ReadActivity reader = open(book, 0);
        assertEquals(1, chapter(reader));
        assertTrue(firstLine(reader), firstLine(reader).startsWith("青石镇的集市"));

        turnTo(reader, 2);
        assertTrue(firstLine(reader), firstLine(reader).startsWith("夜里，沈归"));
        int[] position = reader.readView.pageFactory.getPagePosition();

        // leaving and reopening returns to the saved page
        reader.finish();
        // Reopened with chapter 0, the reader must still return to the chapter and page saved when
        // the first one finished.
        ReadActivity again = open(book, 0);
        assertEquals(position[0], chapter(again));
        assertEquals(position[1], again.readView.pageFactory.getPagePosition()[1]);

        // the drawer lists the chapters; a tap on one jumps there
        again.findViewById(R.id.tvBookReadToc).performClick();
        RecyclerView toc = again.chapterFragment.getRecyclerView();
        idleUntil("the contents", () -> toc.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, toc.getAdapter().getItemCount());
        toc.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil("chapter 3", () -> chapter(again) == 3);
        assertTrue(firstLine(again), firstLine(again).startsWith("天还没亮"));

        // past the last page the book-end screen opens and offers books of the same category
        idleUntil("the end of the book", () -> {
            again.readView.nextPage();
            return again.isFinishing();
        });
        Intent end = shadowOf(again).getNextStartedActivity();
        assertEquals(BookEndActivity.class.getName(), end.getComponent().getClassName());
        BookEndActivity bookEnd = Robolectric.buildActivity(BookEndActivity.class, end).setup().get();
        TextView sameTag = bookEnd.findViewById(R.id.title_1);
        // The same-category titles load asynchronously, so the wait is on non-empty text before
        // the exact title is compared.
        idleUntil("same-category books", () -> sameTag.getText().length() > 0);
        assertEquals("星河旧梦", sameTag.getText().toString());
    }

    @Test
    public void readsATranscodedBook() throws Exception {
        ReadActivity reader = open(shelved("b3"), 0);
        assertTrue(firstLine(reader), firstLine(reader).startsWith("程一舟推开面馆"));
        turnTo(reader, 2);
        assertTrue(firstLine(reader), firstLine(reader).startsWith("老味道并不好做"));
    }

    /** A press at xs[0], moves through the other xs, and a release at the last one. */
    static void gesture(ReadActivity a, float y, float... xs) {
        View frame = a.findViewById(R.id.bg);
        // Every event shares downTime t, and event times step by 20 ms. gesture(a, y, x1, x2, x3)
        // gives DOWN at x1 (t), MOVEs at x2 (t+20) and x3 (t+40), then UP at x3 (t+60). With one x
        // it is a tap, DOWN and UP at one point 20 ms apart.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + xs.length * 20, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
    }

    @Test
    public void dragsTurnPagesAndTapsOpenTheHeaderLinksAndTheMenu() throws Exception {
        ReadActivity reader = open(shelved("b4"), 0);
        idleUntil("chapter 2 downloaded", () -> CacheManager.getInstance().getChapterFile("b4", 2) != null);
        int w = reader.readView.viewWidth, h = reader.readView.viewHeight;
        // A drag along the bottom from the right edge to the left turns forward into chapter 2,
        // which the wait above has cached; the reverse drag returns to chapter 1.
        gesture(reader, h - 20, w - 10, w / 2f, 10);
        assertEquals(2, chapter(reader));
        assertTrue(firstLine(reader), firstLine(reader).startsWith("许知夏不记得什么海"));
        gesture(reader, h / 2f, 10, w / 2f, w - 10);
        assertEquals(1, chapter(reader));

        // the volume keys turn pages too
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(2, chapter(reader));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1, chapter(reader));

        // a drag that turns back the way it came leaves the page as it was
        gesture(reader, h - 20, w - 10, w - 100, w - 5);
        assertEquals(1, chapter(reader));

        // the header's corners open the transcoding statement and the chapter's original page
        gesture(reader, 5, w - 5);
        assertEquals(AgreementActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        gesture(reader, 5, 5);
        Intent page = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("/b4/1.html"));

        assertEquals(View.GONE, reader.findViewById(R.id.llBookReadTop).getVisibility());
        gesture(reader, h / 2f, w / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.llBookReadTop).getVisibility());
    }

    @Test
    public void theBookInfoPageIsInFrontOfChapterOne() throws Exception {
        ReadActivity reader = open(shelved("b1"), 0);
        idleUntil("chapter 2 downloaded", () -> CacheManager.getInstance().getChapterFile("b1", 2) != null);
        int w = reader.readView.viewWidth, h = reader.readView.viewHeight;
        // From the first page of chapter 1, a left-edge tap goes back to the book info page, and a
        // right-edge tap returns to chapter 1.
        gesture(reader, h / 2f, 10);
        assertTrue(reader.readView.pageFactory.getPageInfo().isBookInfoPage());
        gesture(reader, h / 2f, w - 10);
        assertEquals(1, chapter(reader));
        assertTrue(firstLine(reader), firstLine(reader).startsWith("青石镇的集市"));
    }
}

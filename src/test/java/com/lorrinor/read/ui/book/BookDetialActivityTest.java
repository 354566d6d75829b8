/*
 * Drives the book detail screen and the chapter list it opens through Robolectric against the
 * StubServer that ScreenTestBase starts, and checks what they show and which screens their taps
 * start. Each test first calls open, which builds the screen for one book id and returns once the
 * screen reports that id; tearDown then destroys that screen, points readbook.server back at the
 * running server and takes b1 off the shelf, so the next test starts clean. The waits here advance
 * the main looper's clock 20 ms per round, which also runs ButterKnife's delayed click re-enable,
 * for at most ten seconds of wall-clock time.
 */
package com.lorrinor.read.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupWindow;

import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.ui.read.ChaptersActivity;
import com.lorrinor.read.ui.bookshelf.BookshelfTest;
import com.lorrinor.read.ui.read.ReadActivity;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.x.service.entity.TagList;
import com.x.service.entity.user.MyTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lorrinor.read.ui.ScreenTestBase;

/** The book detail screen and its table of contents against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetialActivityTest extends ScreenTestBase {
    /**
     * Kept apart from the base class's opened list and set by open; every test here calls open, so
     * tearDown always has a screen to destroy.
     */
    ActivityController<BookDetialActivity> controller;
    BookDetialActivity activity;

    @Before
    public void setUp() throws Exception {
        // A debounced click whose re-enable was still queued when an earlier test ended leaves
        // ButterKnife's clicks off for the whole run: turn them back on.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static and not public, so it is made accessible and then set with a null
        // target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Every test starts with b1 off the shelf; the shelf test depends on this, because the
        // button must first show the add label.
        CollectionManager.getInstance().removeBook("b1");
    }

    /**
     * setup() runs the screen up to resumed, but the book may still be loading, so the wait ends
     * only once getBookId returns non-null.
     */
    void open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(BookDetialActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> activity.getBookId() != null);
    }

    @After
    public void tearDown() {
        // Destroying the screen here is what ends its subscriptions before the next test opens
        // another one.
        controller.pause().stop().destroy();
        // One test points readbook.server at a port where nothing answers, and the base class
        // clears the property only after the whole class has run, so it is reset here after every
        // test.
        System.setProperty("readbook.server", server.url());
        CollectionManager.getInstance().removeBook("b1");
    }

    @Test
    public void showsTheServersBook() {
        // Every expected text below is the book b1 as the StubServer returns it.
        open("b1");
        assertEquals("山海拾遗", activity.title.getText().toString());
        assertEquals("林远舟", activity.author.getText().toString());
        assertEquals("少年沈归在旧书摊上翻到一卷残缺的山海图，从此踏上寻找失落神兽的路。", activity.intro.getText().toString());
        assertEquals("更新至 第三章 出镇", activity.lastUpdate.getText().toString());
        // the author's other book, without the book shown
        waitFor(() -> "星河旧梦".equals(activity.atitle1.getText().toString()));
        waitFor(() -> "星河旧梦".equals(activity.title1.getText().toString())); // same category
        assertEquals("连载中", activity.source.getText().toString());
        assertEquals("82.0万字", activity.updateInfo.getText().toString());
        assertEquals("全部缓存", activity.download.getText().toString());
        waitFor(() -> activity.linder_game.getVisibility() == View.VISIBLE); // the category banner
    }

    @Test
    public void readsAfterTheDisclaimerAndOpensAuthorTagAndDownloadScreens() {
        open("b1");
        click(R.id.read);
        // Read opens a disclaimer dialog first; the reader is started only when its ok button is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // getNextStartedActivity takes the oldest intent off the queue, so each check reads the
        // screen started by the tap just before it.
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1", ((BookListsBean) read.getSerializableExtra("recommendBooksBean"))._id);
        click(R.id.author);
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookLstActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("林远舟", author.getStringExtra("author"));
        click(R.id.tag);
        Intent tag = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookLstActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("xuanhuan", ((TagList.Tag) tag.getSerializableExtra("tag"))._id);
        click(R.id.bookDownload);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("b1", ((BookListsBean) download.getSerializableExtra("INTENT_BOOKID"))._id);
    }

    /**
     * The idle after each tap lets ButterKnife's debounce re-enable clicks, so the next click in
     * the same test is not ignored.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        idle(); // also lets ButterKnife's click debounce reset
    }

    /**
     * Port 1 makes every request fail, so the only source for the title and the remove label is
     * the copy that CollectionManager holds.
     */
    @Test
    public void withoutTheServerAShelvedBookShowsItsShelvedCopy() {
        BookListsBean shelved = new BookListsBean();
        shelved._id = "b1";
        shelved.title = "山海拾遗";
        shelved.author = "林远舟";
        shelved.cat = new TagList.Tag();
        shelved.cat._id = "xuanhuan";
        CollectionManager.getInstance().addBook(shelved);
        System.setProperty("readbook.server", "http://localhost:1/"); // nothing answers there
        // open still returns, which shows that getBookId is set from the shelved copy when the
        // server cannot be reached.
        open("b1");
        assertEquals("山海拾遗", activity.title.getText().toString());
        assertEquals("移出书架", activity.bookShelf.getText().toString());
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelfAndTogglesTheButton() {
        open("b1");
        assertEquals("收入书架", activity.bookShelf.getText().toString());
        // The shelf change and the new label are checked right after the click, with no idle, so
        // both happen inside the click handler.
        activity.bookShelf.performClick();
        assertTrue(CollectionManager.getInstance().containsBook("b1"));
        assertEquals("移出书架", activity.bookShelf.getText().toString());
        // Without this idle the debounce would still be off and the second click would be dropped,
        // so b1 would stay on the shelf.
        idle();
        activity.bookShelf.performClick();
        idle(); // lets ButterKnife's click debounce reset
        assertFalse(CollectionManager.getInstance().containsBook("b1"));
        assertEquals("收入书架", activity.bookShelf.getText().toString());
    }

    @Test
    public void contentsListTheChaptersAndOpenTheReaderAtTheTappedOne() {
        open("b1");
        activity.findViewById(R.id.charpter).performClick();
        Intent contents = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChaptersActivity.class.getName(), contents.getComponent().getClassName());
        // Robolectric only records the intent, so the contents screen is built from that intent by
        // hand.
        ChaptersActivity chapters = Robolectric.buildActivity(ChaptersActivity.class, contents).setup().get();
        BaseRecyclerAdapter<ChapterList.BookChapter, ?> adapter =
                (BaseRecyclerAdapter<ChapterList.BookChapter, ?>) chapters.getRecyclerView().getAdapter();
        // The wait covers both the data and the laid-out rows, because getChildAt(1) needs a view
        // that has actually been bound.
        waitFor(() -> adapter.getData().size() == 3 && chapters.getRecyclerView().getChildCount() == 3);
        assertEquals("第二章 画中狐", adapter.getData().get(1).title);
        chapters.getRecyclerView().getChildAt(1).performClick();
        Intent read = shadowOf(chapters).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1", ((BookListsBean) read.getSerializableExtra("recommendBooksBean"))._id);
        // Tapping the row at position 1 (the second chapter) passes 2, so the chapter number
        // handed to the reader is the position plus one.
        assertEquals(2, read.getIntExtra("recommendCHAPTER", 0));
    }

    @Test
    public void aShareReportsTheShareTaskToTheServer() throws Exception {
        open("b1");
        // The test uses the app's own service, so it shares the device token and the sign-in with
        // the screen under test.
        ApiFacade api = ((AppComponent) XApplication.getAppComponent()).getService();
        String tel = "13800000001";
        // signs in once the device token (asked for at start, maybe more than once) has settled
        BookshelfTest.signIn(server, api, tel);

        Toolbar toolbar = (Toolbar) activity.appBar.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_weixin).performClick();
        // The share counts only once the server has seen it, so the test polls the task's
        // remaining count until it reaches 0.
        waitFor(() -> remaining(api, "8") == 0);
    }

    /**
     * Asks the server for the user's tasks, blocking, and scans only group 7 of the list for the
     * task id; it fails the test if the id is not there.
     */
    static long remaining(ApiFacade api, String taskId) {
        for (MyTask.Task task : api.getMyTasks().toBlocking().first().list.get(7)) {
            if (task.taskId.equals(taskId)) return task.taskRemainTime;
        }
        throw new AssertionError("no task " + taskId);
    }

    /**
     * idleFor moves the looper clock forward 20 ms and runs whatever falls due, delayed posts
     * included, which a plain idle() would leave queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Unlike the base class's idleUntil, this runs idle() before each check, so time always moves
     * forward at least once; InterruptedException is rethrown unchecked so that callers need no
     * throws clause.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

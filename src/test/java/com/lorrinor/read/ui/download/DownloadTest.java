/*
 * Drives chapter downloads end to end under Robolectric. Chapters picked in
 * ChapterDownloadActivity, or queued straight on DownloadBookService, are fetched from a
 * StubServer and written to CacheManager's chapter files. DownloadActivity must then show them as
 * finished, and ReadActivity must open them after the server is stopped. Each test gets its own
 * server, whose URL goes into the readbook.server system property, and waits are done with
 * ReaderTest.idleUntil.
 */
package com.lorrinor.read.ui.download;

import static com.lorrinor.read.ui.read.ReaderTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.download.DownloadTask;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.service.DownloadBookService;
import com.lorrinor.read.ui.read.ChapterRepository;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.widget.readview.aim.ReadView;
import com.qiyu.wang.readbook.R;
import com.x.mvp.MVPApplication;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Chapter downloads against the stand-in server, and reading them offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The app is expected to find the server through this property; stopServer clears it so no
        // later test class inherits this URL.
        System.setProperty("readbook.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("readbook.server");
    }

    /**
     * RecyclerView returns null for a position it has not yet bound, so the click waits for the
     * holder to exist before calling performClick.
     */
    static void click(RecyclerView rows, int position) throws InterruptedException {
        idleUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String chapterText(String bookId, int chapter) throws Exception {
        File file = CacheManager.getInstance().getChapterFile(bookId, chapter);
        // A null result means CacheManager has no file, which the tests treat as not downloaded.
        // Otherwise the UTF-8 text has every U+3000 ideographic space removed so startsWith checks
        // begin at the first visible character.
        return file == null ? null : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\u3000", "");
    }

    /** The book, with no chapter of it on disk (other tests may have read it). */
    static BookListsBean book(String id) {
        CacheManager.getInstance().removeBook(id);
        // toBlocking().first() makes the detail request synchronous and fails if the observable
        // errors or completes empty; removeBook runs first so chapters cached by earlier tests
        // cannot pass the file checks.
        return ((AppComponent) MVPApplication.getAppComponent()).getService().getBookDetail(id).toBlocking().first().buildBean();
    }

    @Test
    public void chosenChaptersDownloadShowInTheManagerAndReadOffline() throws Exception {
        BookListsBean book = book("b2");
        ChapterDownloadActivity chooser = Robolectric.buildActivity(ChapterDownloadActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity.class)
                        .putExtra("INTENT_BOOKID", book)).setup().get();
        RecyclerView rows = chooser.getRecyclerView();
        // Adapter positions start at 0 and chapters at 1, so rows 0 and 2 select chapters 1 and 3,
        // which is why chapter 2 must have no file afterwards.
        click(rows, 0);
        click(rows, 2);
        assertEquals("已选 2 章", ((TextView) chooser.findViewById(R.id.selected_count)).getText().toString());
        chooser.findViewById(R.id.start_download).performClick();
        assertTrue(chooser.isFinishing());

        // The chooser has already finished, so the download is observed through this service: the
        // wait ends once any task for this book reports isFinish.
        DownloadBookService service = Robolectric.buildService(DownloadBookService.class).create().get();
        idleUntil("the download", () -> service.getTasks().stream().anyMatch(t -> t.bookId.equals(book._id) && t.isFinish));
        assertTrue(chapterText(book._id, 1).startsWith("警报声响到第三遍"));
        assertEquals(null, chapterText(book._id, 2));
        assertTrue(chapterText(book._id, 3).startsWith("夜深时"));

        // the download manager binds the service (Robolectric hands over the binder; the service's onBind
        // runs as Android runs it for a bind) and shows the task done
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadBookService.class), service.new LocalBinder());
        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        service.onBind(null);
        RecyclerView list = manager.getRecyclerView();
        // Polls until row 0 exists and its progress text equals the finished label, trailing space
        // included.
        idleUntil("the finished row", () -> list.findViewHolderForAdapterPosition(0) != null
                && "下载完成 ".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.propress)).getText().toString()));

        // with the server stopped the reader opens a downloaded chapter
        server.stop();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                ReadActivity.createIntent(RuntimeEnvironment.getApplication(), book).putExtra("recommendCHAPTER", 3)).setup().get();
        ReadView page = (ReadView) ((ViewGroup) reader.findViewById(R.id.flReadWidget)).getChildAt(0);
        idleUntil("the downloaded chapter", () -> page.initialized);
        // Element 0 of getPagePosition is the chapter, so the recommendCHAPTER extra of 3 must
        // land on chapter 3 with only the cached file available.
        assertEquals(3, page.pageFactory.getPagePosition()[0]);
        assertTrue(page.pageFactory.getFirstLine().replace("\u3000", "").startsWith("夜深时"));
        // A new server replaces the stopped one so the @After stopServer has a running server to
        // stop.
        server = StubServer.start(0);
    }

    @Test
    public void aPausedTaskWaitsAndResumesAndATranscodedBookReadsOffline() throws Exception {
        BookListsBean book = book("b4");
        // Blocks on the repository's first result; its chapters feed the task and the later check
        // over files 1 to chapters.size().
        List<ChapterList.BookChapter> chapters = new ChapterRepository(
                ((AppComponent) MVPApplication.getAppComponent()).getService(), book)
                .loadChaptersWithFallback().toBlocking().first().chapterInfo.chapters;
        DownloadTask task = new DownloadTask(book, chapters, chapters, 1, chapters.size());
        DownloadBookService service = Robolectric.buildService(DownloadBookService.class).create().get();
        // Cancelling before addTask means the task is paused from the moment it is queued.
        service.setCancel(task, true);
        DownloadBookService.addTask(task);
        // The real-time sleep gives a background worker time to start, and the idle runs what it
        // posted to the main thread; only then do the unfinished task and missing chapter 1 show
        // that the pause held.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isFinish);
        assertEquals(null, chapterText(book._id, 1));

        service.setCancel(task, false);
        idleUntil("the resumed download", () -> task.isFinish);
        // Chapters are numbered from 1 to chapters.size() inclusive; with three chapters this
        // checks files 1, 2 and 3.
        for (int i = 1; i <= chapters.size(); i++) {
            assertTrue("chapter " + i, chapterText(book._id, i) != null);
        }
        assertTrue(chapterText(book._id, 2).startsWith("许知夏不记得什么海"));

        server.stop();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                ReadActivity.createIntent(RuntimeEnvironment.getApplication(), book).putExtra("recommendCHAPTER", 2)).setup().get();
        ReadView page = (ReadView) ((ViewGroup) reader.findViewById(R.id.flReadWidget)).getChildAt(0);
        idleUntil("the downloaded chapter", () -> page.initialized);
        assertTrue(page.pageFactory.getFirstLine().replace("\u3000", "").startsWith("许知夏不记得什么海"));
        server = StubServer.start(0);
    }
}

/*
 * Starts a StubServer, publishes its URL under ServerUrl.PROPERTY, and builds BookRepository
 * through AppModule's provider methods in the order the app's wiring uses. newDevice returns a
 * repository once it has registered a token, and each test then calls repository Observables
 * blocking for a single result. The tests cover the token and its persisted copy, re-registration
 * after an unknown token, book details, paged search and autocomplete, chapter lists and text from
 * both back ends, and error answers turned into ApiException.
 */
package com.x.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.di.AppModule;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.api.ApiClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import server.StubServer;

/** The app's own ApiGateway/BookRepository, built as AppModule builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerBackEndTest {
    /**
     * newDevice keeps waiting while authToken still equals this value.
     */
    static final String NO_TOKEN = "00000000000000000000000000000000";
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Published before any repository is built, so every repository made in the tests sends
        // its requests to this server.
        System.setProperty(ServerUrl.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared and stopped after the class, so later test classes do not pick up this server's
        // URL.
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    /** A repository on a new device; returns once the device has registered (or 5 s have passed). */
    static BookRepository newDevice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppModule module = new AppModule(app);
        // The HTTP client is shared by the repository and the ApiClient built from it.
        OkHttpClient client = module.provideHttpClient(module.provideLoggingInterceptor());
        BookRepository repo = module.provideDataService(client, new ApiClient(client), module.provideMapManager());
        // Each pass runs the tasks posted to the paused main looper and sleeps 10 ms; after 5 s it
        // returns anyway, and the token assertions of the test then fail.
        for (long end = System.currentTimeMillis() + 5000; repo.authToken.equals(NO_TOKEN) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return repo;
    }

    static List<String> ids(List<BookListsBean> books) {
        List<String> ids = new ArrayList<>();
        for (BookListsBean b : books) ids.add(b._id);
        return ids;
    }

    @Test
    public void newDeviceGetsATokenThatKeepsItsShelf() throws Exception {
        BookRepository repo = newDevice();
        assertNotEquals(NO_TOKEN, repo.authToken);
        // The token is also stored in the default preferences under KEY_TOKEN.
        assertEquals(repo.authToken, SharedPrefsUtils.getString(RuntimeEnvironment.getApplication(), "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN"));

        // acknowledge takes comma-separated book ids, and the shelf returns them in the order
        // given.
        repo.acknowledge("b1,b3").toBlocking().single();
        assertEquals(List.of("b1", "b3"), ids(repo.getUserBooks().toBlocking().single().bookList));
    }

    @Test
    public void unknownTokenMakesTheGatewayRegisterAgain() throws Exception {
        BookRepository repo = newDevice();
        repo.setToken("ffffffffffffffffffffffffffffffff");
        try {
            // The call may end in the token error, so any RuntimeException is swallowed; only the
            // token change and the new shelf are checked.
            repo.getUserBooks().toBlocking().lastOrDefault(null);
        } catch (RuntimeException expected) {
            // the call itself may end in the token error; the new token is what counts
        }
        assertNotEquals("ffffffffffffffffffffffffffffffff", repo.authToken);
        repo.acknowledge("b2").toBlocking().single();
        // The new token starts with an empty shelf, so only b2 is on it.
        assertEquals(List.of("b2"), ids(repo.getUserBooks().toBlocking().single().bookList));
    }

    @Test
    public void bookDetailTakesLatestChapterFromTheBookSource() throws Exception {
        BookDetail detail = newDevice().getBookDetail("b1").toBlocking().single();
        assertEquals("山海拾遗", detail.title);
        assertEquals("林远舟", detail.author);
        // Title and author come from the book's detail, while the source id, chapter count and
        // last chapter come from its book source.
        assertEquals("waibaozssqmixsouce", detail.getZssqBookSource());
        assertEquals(3, detail.chaptersCount);
        assertEquals("第三章 出镇", detail.lastChapter);
    }

    @Test
    public void searchAndAutoCompleteMatchTheQuery() throws Exception {
        BookRepository repo = newDevice();
        assertEquals(List.of("b1", "b2"), ids(repo.searchBooks("林远舟", 0, 20).toBlocking().single().books));
        // With 1 as the second argument the result starts after the first match, leaving b2.
        assertEquals(List.of("b2"), ids(repo.searchBooks("林远舟", 1, 20).toBlocking().single().books));
        assertEquals(List.of("b3"), ids(repo.searchBooks("美食", 0, 20).toBlocking().single().books));
        assertEquals(List.of("山海拾遗"), repo.autoComplete("山海").toBlocking().single().keywords);
    }

    @Test
    public void bookSourceBackEndServesChapterListsAndText() throws Exception {
        BookRepository repo = newDevice();
        BookDetail mixed = repo.getBookDetail("b1").toBlocking().single();
        // b1 is reached through its zssq book id, and b2 further down through its book source;
        // each path must return chapters and their text.
        List<ChapterList.BookChapter> chapters = repo.getChapterListByBookId(mixed.getZssqBookId()).toBlocking().single().chapterInfo.chapters;
        assertEquals(3, chapters.size());
        Chapter chapter = repo.getChapter(chapters.get(1).link).toBlocking().single();
        assertEquals("第二章 画中狐", chapter.title);
        assertTrue(chapter.body, chapter.body.contains("白狐从纸面上跳了出来"));

        BookDetail bySource = repo.getBookDetail("b2").toBlocking().single();
        ChaptersInfo toc = repo.getChapterList(bySource.getZssqBookSource()).toBlocking().single();
        assertEquals("第三章 第二个月亮", toc.chapterInfo.chapters.get(2).title);
        assertTrue(repo.getChapter(toc.chapterInfo.chapters.get(2).link).toBlocking().single().body.contains("幸存者"));
    }

    @Test
    public void transcodingBackEndParsesFetchedPagesOfBothLayouts() throws Exception {
        BookRepository repo = newDevice();
        // Each pair is a book id and a phrase its third chapter's body must contain; b3 and b4 use
        // the two page layouts.
        String[][] books = {{"b3", "面馆开到晚上十点"}, {"b4", "灯塔"}};
        for (String[] b : books) {
            BookListsBean book = repo.getBookDetail(b[0]).toBlocking().single().buildBean();
            List<ChapterList.BookChapter> chapters = repo.getChaptersByHtml(book.defSource, book.type).toBlocking().single().chapterInfo.chapters;
            assertEquals(3, chapters.size());
            Chapter last = repo.getChapterByUrl(chapters.get(2).link, book.type).toBlocking().single();
            assertEquals(chapters.get(2).title, last.title);
            assertTrue(last.body, last.body.contains(b[1]));
        }
        // Book b3 has two sources.
        assertEquals(2, repo.getBookSources("b3").toBlocking().single().size());
    }

    @Test
    public void errorCodeAnswerBecomesApiException() throws Exception {
        try {
            // An unknown book id gets an error answer, which arrives as an ApiException with the
            // server's code and message.
            newDevice().getBookDetail("no-such-book").toBlocking().single();
            fail();
        } catch (ApiException e) {
            assertEquals(1, e.getCode());
            assertEquals("书籍不存在", e.getMessage());
        }
    }
}

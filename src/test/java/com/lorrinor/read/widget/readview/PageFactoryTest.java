/*
 * Builds a PageFactory over a generated book whose chapter files are written through FileUtils,
 * turns pages forward and back, and reads each shown page by drawing it and joining pageLines.
 * Recorder turns chapter changes, load failures and the book's end into strings that the tests
 * look for. Each test uses its own book id, so chapter files and saved progress of one do not
 * reach the other. NATIVE graphics mode has Robolectric measure text with real native graphics, so
 * page breaks come from actual glyph widths.
 */
package com.lorrinor.read.widget.readview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.utils.FileUtils;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Pagination rules of the reader: every character on exactly one page, turning and undoing a turn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class PageFactoryTest {


    /** Paragraphs of different lengths: chapter n says which chapter it is in every paragraph. */
    static String chapterText(int n) {
        // Paragraph p repeats the sentence p % 7 + 1 times: p = 1 gives 2, p = 6 gives 7, p = 7
        // gives 1, so the 30 paragraphs range from one to seven sentences and each ends with a
        // newline.
        StringBuilder sb = new StringBuilder();
        for (int p = 1; p <= 30; p++) {
            sb.append("第").append(n).append("章第").append(p).append("段");
            for (int i = 0; i < p % 7 + 1; i++) {
                sb.append("山间的雾气慢慢散开，小路尽头露出一座旧木屋。");
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Records only chapter changes, the book's end and failed chapter loads; the other callbacks
     * do nothing.
     */
    static class Recorder implements PageListener {
        final List<String> events = new ArrayList<>();
        public void onChapterChanged(int chapter) { events.add("chapter " + chapter); }
        public void onPageChanged(int chapter, int page) { }
        public void onBookEnd() { events.add("end"); }
        public void onPageLoaded() { }
        public void onLoadChapterFailure(int chapter) { events.add("failed " + chapter); }
        public void onDrawCanvas(Canvas canvas) { }
        public void onDrawCanvas(Canvas canvas, int topMargin) { }
        public void onReadingReport() { }
        public void onShowAgreement() { }
        public void onLinkClick(String link) { }
        public void onCenterClick() { }
        public void onFlip() { }
    }

    /**
     * Every chapter is listed, but only the first `cached` get a file, so turning into a later one
     * cannot load its text.
     */
    PageFactory factory(String bookId, Recorder recorder, int chapters, int cached) {
        List<ChapterList.BookChapter> list = new ArrayList<>();
        for (int i = 1; i <= chapters; i++) {
            ChapterList.BookChapter c = new ChapterList.BookChapter();
            c.title = "第" + i + "章";
            c.link = "link" + i;
            list.add(c);
            if (i <= cached) {
                FileUtils.writeFile(FileUtils.getChapterFile(bookId, i).getAbsolutePath(), chapterText(i), false);
            }
        }
        BookListsBean book = new BookListsBean();
        book._id = bookId;
        book.title = "书";
        PageFactory f = new PageFactory(XApplication.getInstance(), 480, 800, 30, book, list);
        f.setListener(recorder);
        return f;
    }

    /** Reads the shown page's lines by drawing it (drawPage loads the lines of the current position). */
    static String shown(PageFactory f) {
        // The drawing itself is discarded; it is needed because pageLines only reflects the
        // current position once the page is drawn.
        f.drawPage(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        StringBuilder sb = new StringBuilder();
        for (String line : f.pageLines) {
            // A trailing "@" is dropped from a line before joining; expected texts in the tests
            // put a space where the chapter text has a newline.
            sb.append(line.endsWith("@") ? line.substring(0, line.length() - 1) : line);
        }
        return sb.toString();
    }

    @Test
    public void pagesCoverTheChapterOnceAndTurnIntoTheNextChapter() {
        Recorder recorder = new Recorder();
        PageFactory f = factory("pf-1", recorder, 2, 2);
        assertEquals(1, f.openChapter(1, new int[]{0, 0}));
        String first = shown(f);
        // in front of chapter 1 is the book's info page; from it the first page comes back
        assertEquals(PageLoadResult.LOAD_SUCCESS, f.prevPage());
        assertTrue(f.getPageInfo().isBookInfoPage());
        shown(f);
        assertEquals(PageLoadResult.NO_PRE_PAGE, f.prevPage());
        f.nextPage();
        assertEquals(first, shown(f));
        StringBuilder all = new StringBuilder(first);
        int pages = 1;
        // Turns until the position leaves chapter 1; the page reached then belongs to chapter 2
        // and is not added to chapter 1's text.
        while (f.getPagePosition()[0] == 1) {
            assertEquals(PageLoadResult.LOAD_SUCCESS, f.nextPage());
            if (f.getPagePosition()[0] == 1) {
                all.append(shown(f));
                pages++;
            }
        }
        assertTrue("a long chapter takes several pages", pages > 3);
        // The joined pages equal the whole chapter, so no character is left out or shown twice
        // across page breaks.
        assertEquals(chapterText(1).replace("\n", " "), all.toString());
        assertTrue(shown(f).startsWith("第2章第1段"));
        assertTrue(recorder.events.contains("chapter 2"));

        // back from the first page of chapter 2 lands on the last page of chapter 1
        assertEquals(PageLoadResult.LOAD_SUCCESS, f.prevPage());
        assertEquals(1, f.getPagePosition()[0]);
        assertTrue(chapterText(1).replace("\n", " ").endsWith(shown(f)));
        // Turning saves the position, so the stored progress matches the page just shown.
        int[] progress = ChapterIndexStore.getInstance().getReadProgress("pf-1");
        assertArrayEquals(f.getPagePosition(), progress);
    }

    @Test
    public void undoneTurnKeepsThePageAndMissingOrLastChaptersAreReported() {
        Recorder recorder = new Recorder();
        // Two chapters listed but only chapter 1 written, so a turn past its end has to fail.
        PageFactory f = factory("pf-2", recorder, 2, 1);
        f.openChapter(1, new int[]{0, 0});
        String first = shown(f);
        f.nextPage();
        String second = shown(f);
        // cancelPage undoes the last turn, and turning again shows the same second page.
        f.cancelPage();
        assertEquals(first, shown(f));
        f.nextPage();
        assertEquals(second, shown(f));

        // a bigger font makes more pages and keeps the reading position on the shown text
        f.openChapter(1, new int[]{0, 0});
        f.setFontSize(34);
        assertEquals(1, f.getPageInfo().getCurrentPage());
        f.nextPage();
        int before = f.getPageInfo().getTotalPages();
        // The first line of the page before the font grows must still be on the shown page
        // afterwards, checked by its first four characters.
        String top = f.getFirstLine();
        f.setFontSize(40);
        assertTrue(f.getPageInfo().getTotalPages() > before);
        assertTrue(shown(f).contains(top.substring(0, 4)));

        // chapter 2 is not downloaded: the turn fails, is reported, and the position stays
        while (f.getPagePosition()[0] == 1 && f.nextPage() == PageLoadResult.LOAD_SUCCESS) {
        }
        assertTrue(recorder.events.contains("failed 2"));
        assertEquals(1, f.getPagePosition()[0]);

        // once it is there the same turn succeeds; past its last page the book ends
        FileUtils.writeFile(FileUtils.getChapterFile("pf-2", 2).getAbsolutePath(), "尾声：雾散了，木屋还在。\n", false);
        assertEquals(PageLoadResult.LOAD_SUCCESS, f.nextPage());
        assertEquals(2, f.getPagePosition()[0]);
        assertEquals(PageLoadResult.NO_NEXT_PAGE, f.nextPage());
        assertTrue(recorder.events.contains("end"));
    }
}

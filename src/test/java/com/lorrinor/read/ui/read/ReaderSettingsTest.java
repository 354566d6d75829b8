/*
 * Exercises ReadActivity's settings menu and extras against one StubServer shared by the whole
 * class. Each setting is changed through its view, then checked in ChapterIndexStore or
 * PreferenceHelper and in the drawn page, and reopening the book shows which settings are kept.
 * The helpers come from ReaderTest: shelved adds the book to the collection, open waits for the
 * first page, and gesture sends touches. The server also records what the app sends, such as the
 * error reports read back through bookErrors.
 */
package com.lorrinor.read.ui.read;

import static com.lorrinor.read.ui.read.ReaderTest.api;
import static com.lorrinor.read.ui.read.ReaderTest.chapter;
import static com.lorrinor.read.ui.read.ReaderTest.firstLine;
import static com.lorrinor.read.ui.read.ReaderTest.gesture;
import static com.lorrinor.read.ui.read.ReaderTest.idleUntil;
import static com.lorrinor.read.ui.read.ReaderTest.open;
import static com.lorrinor.read.ui.read.ReaderTest.shelved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.ReaderTheme;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.ui.dialog.AutoReadDialog;
import com.lorrinor.read.ui.user.AccountTestSupport;
import com.lorrinor.read.utils.PreferenceHelper;
import com.qiyu.wang.readbook.R;
import com.x.service.api.ApiFacade;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.user.MyTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import server.StubServer;

/** The reader's settings and extras: themes, night, font, flip mode, source, error report, local TXT, reading time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {
    static StubServer server;

    // before the application starts, so that it registers its device with the stand-in server
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("readbook.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("readbook.server");
    }

    static int background(ReadActivity a) {
        // Samples pixel (2, 2) of the page bitmap now shown; the tests compare it with pixel (0,
        // 0) of ReaderTheme.createPageBitmap, so the check relies on both corners carrying the
        // theme's background and no text.
        return a.readView.curPageBitmap.getPixel(2, 2);
    }

    static void clickRow(RecyclerView rows, int position) throws InterruptedException {
        idleUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void settingsChangeThePageAndAreKept() throws Exception {
        BookListsBean book = shelved("b1");
        ReadActivity reader = open(book, 0);

        // theme 2 from the colour row
        ((ViewGroup) reader.findViewById(R.id.bgContainter)).getChildAt(2).performClick();
        // The theme number is the child index in bgContainter, and the store already holds it
        // right after the click, with no looper idle in between.
        assertEquals(2, ChapterIndexStore.getInstance().getReadTheme());
        assertEquals(ReaderTheme.createPageBitmap(2).getPixel(0, 0), background(reader));

        // night, and back to day
        CheckBox night = reader.findViewById(R.id.settingNight);
        night.performClick();
        assertTrue(PreferenceHelper.getInstance().getBoolean("isNight", false));
        // With night on, the page is drawn as theme 6. Turning night off brings back theme 2, so
        // the chosen day theme survives the toggle.
        assertEquals(ReaderTheme.createPageBitmap(6).getPixel(0, 0), background(reader));
        night.performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("isNight", false));
        assertEquals(ReaderTheme.createPageBitmap(2).getPixel(0, 0), background(reader));

        // a bigger font puts fewer characters on a line
        int before = firstLine(reader).length();
        // The looper is idled after each press so each size change is applied before the next;
        // after six presses the store and the label must both read 26.
        for (int i = 0; i < 6; i++) {
            reader.findViewById(R.id.aaPlus).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Font size is stored per book id, while theme and flip mode are read without one.
        assertEquals(26, ChapterIndexStore.getInstance().getFontSize(book._id));
        assertEquals("26", ((TextView) reader.findViewById(R.id.textSize)).getText().toString());
        // Larger glyphs fit fewer characters on the first line of the same page, so its length
        // must drop below the one measured before.
        assertTrue(firstLine(reader).length() < before);

        // sliding page turns
        reader.findViewById(R.id.animPYCb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ChapterIndexStore.getInstance().getFlipMode());

        // brightness from the slider: the screen's and the kept one
        SeekBar brightness = reader.findViewById(R.id.brightnessBar);
        // The listener is called directly with fromUser true, as a drag would call it. The kept
        // value is the raw progress 40, while the system setting must read 102, which equals 40 ×
        // 255 / 100.
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 40, true);
        assertEquals(40, ChapterIndexStore.getInstance().getBrightness());
        assertEquals(102, Settings.System.getInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // all of it is there when the book is opened again
        reader.finish();
        ReadActivity again = open(book, 0);
        assertEquals(ReaderTheme.createPageBitmap(2).getPixel(0, 0), background(again));
        // The finished reader's page is still readable, so comparing first lines checks that font
        // size and position came back together.
        assertEquals(firstLine(reader), firstLine(again));
        assertTrue(((CheckBox) again.findViewById(R.id.animPYCb)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.animFZCb)).isChecked());
    }

    @Test
    public void nightIsKeptWhenTheBookIsOpenedAgain() throws Exception {
        BookListsBean book = shelved("b1");
        ReadActivity reader = open(book, 0);
        // gesture takes y before x: this is a single tap at the centre of the page.
        gesture(reader, reader.readView.viewHeight / 2f, reader.readView.viewWidth / 2f);
        reader.findViewById(R.id.settingNight).performClick();
        reader.finish();
        ReadActivity again = open(book, 0);
        // The restored night state shows up as the checkbox carrying the day option's label,
        // together with the theme 6 background.
        assertEquals("日视", ((CheckBox) again.findViewById(R.id.settingNight)).getText().toString());
        assertEquals(ReaderTheme.createPageBitmap(6).getPixel(0, 0), background(again));
    }

    @Test
    public void switchingSourceReloadsTheChaptersAndAReportReachesTheServer() throws Exception {
        BookListsBean book = shelved("b1");
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class,
                ReadActivity.createIntent(RuntimeEnvironment.getApplication(), book).putExtra("recommendCHAPTER", 0)).setup();
        idleUntil("the first page", () -> controller.get().readView.initialized);
        // a list recreated with the reader has lost its sources and its listener: it closes
        controller.get().findViewById(R.id.tvBookSource).performClick();
        idleUntil("the source list", () -> controller.get().getSupportFragmentManager().findFragmentByTag("SchemeDetialDialog") != null);
        controller.recreate();
        ReadActivity reader = controller.get();
        idleUntil("the page again", () -> reader.readView.initialized);
        assertEquals(null, reader.getSupportFragmentManager().findFragmentByTag("SchemeDetialDialog"));

        reader.findViewById(R.id.tvBookSource).performClick();
        idleUntil("the source list", () -> reader.getSupportFragmentManager().findFragmentByTag("SchemeDetialDialog") != null);
        DialogFragment sources = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("SchemeDetialDialog");
        RecyclerView rows = sources.getView().findViewById(R.id.listView);
        // Sources arrive asynchronously, so the wait needs both an adapter and all three rows
        // before row 2, the third source, is clicked.
        idleUntil("three sources", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        clickRow(rows, 2);
        TextView from = reader.findViewById(R.id.tvDownloadProgress);
        // Once the switch is applied, the progress label ends with the chosen source's name. The
        // collected book then records the source id, and the reader reloads at chapter 1 of that
        // source.
        idleUntil("the chosen source", () -> from.getText().toString().endsWith("乙站"));
        assertEquals("z1-b", CollectionManager.getInstance().findBook(book._id).getZssqBookSource());
        idleUntil("its first chapter", () -> chapter(reader) == 1 && firstLine(reader).startsWith("青石镇"));

        reader.findViewById(R.id.tvBookReadError).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        clickRow(report.findViewById(R.id.listView), 1);
        // The report is sent in the background, so the wait is on the server recording one. The
        // first report must contain both the reason from row 1 and the book id, and its whole map
        // is printed on failure.
        idleUntil("the report", () -> !server.bookErrors().isEmpty());
        Map<String, String> sent = server.bookErrors().get(0);
        assertTrue(sent.toString(), sent.containsValue("内容缺失") && sent.containsValue(book._id));
    }

    @Test
    public void autoReadingTurnsThePagesByItselfAndATapPausesIt() throws Exception {
        ReadActivity reader = open(shelved("b5"), 0);
        // Both chapters must be cached first, so that auto reading never waits on the network.
        idleUntil("chapter 2 downloaded", () -> CacheManager.getInstance().getChapterFile("b5", 2) != null
                && CacheManager.getInstance().getChapterFile("b5", 3) != null);
        reader.findViewById(R.id.autoRead).performClick();
        assertEquals(2, chapter(reader));
        // idleFor advances the main looper's clock by seven seconds and runs everything that falls
        // due, with no real time passing. This must carry the page into chapter 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(3, chapter(reader));

        // a tap shows the speed panel; after 退出 taps turn pages and open the menu again
        int w = reader.readView.viewWidth, h = reader.readView.viewHeight;
        gesture(reader, h / 2f, w / 2f);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof AutoReadDialog && panel.isShowing());
        panel.findViewById(R.id.cannel).performClick();
        // A tap at x = 10, near the left edge, takes the reader from chapter 3 back to chapter 2.
        gesture(reader, h / 2f, 10);
        assertEquals(2, chapter(reader));
        gesture(reader, h / 2f, w / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.llBookReadTop).getVisibility());
    }

    @Test
    public void aLocalTextFileOpensAndReads() throws Exception {
        File txt = new File(System.getProperty("java.io.tmpdir"), "雨夜短章.txt");
        FileUtils.writeFile(txt.getAbsolutePath(), "雨下了一整夜，巷口的灯一直亮着。\n天亮的时候，卖豆浆的老人推着车来了。\n", false);
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(txt));
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, view).setup().get();
        idleUntil("the local book", () -> reader.readView.initialized);
        assertEquals(1, chapter(reader));
        assertTrue(firstLine(reader), firstLine(reader).startsWith("雨下了一整夜"));
    }

    @Test
    public void readingTimeIsReportedWhenATaskThresholdIsPassed() throws Exception {
        // a signed-in reader read 295 seconds earlier today; the first reading task asks for 300
        ApiFacade registered = AccountTestSupport.service();
        registered.sendSmsCode("13900000002", 1).toBlocking().first();
        registered.loginByTel("13900000002", server.smsCode("13900000002")).toBlocking().first();
        // Seeds the local database with 295 seconds for task progress 0 before the reader opens,
        // so only a few seconds more are needed to pass the threshold.
        XApplication.getInstance().getDbHelper().putTaskProgress(0, 295);
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class,
                ReadActivity.createIntent(RuntimeEnvironment.getApplication(), shelved("b2"))).setup();
        // Each poll blocks on a server request. The reading task is the entry with taskId "2" in
        // the third group, and the wait ends when its remaining time is 0; if that entry is
        // missing, the poll keeps returning false until the ten-second limit fails the test.
        idleUntil("the reading task reported", () -> {
            MyTask tasks = api().getMyTasks().toBlocking().first();
            for (MyTask.Task t : tasks.list.get(2)) {
                if (t.taskId.equals("2")) {
                    return t.taskRemainTime == 0;
                }
            }
            return false;
        });
        // leaving stops the reading timer
        reader.pause().stop().destroy();
    }
}

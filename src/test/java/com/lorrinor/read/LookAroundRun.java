package com.lorrinor.read;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorrinor.read.service.DownloadBookService;
import com.lorrinor.read.ui.book.BookDetialActivity;
import com.lorrinor.read.ui.book.BookLstActivity;
import com.lorrinor.read.ui.book.CatActivity;
import com.lorrinor.read.ui.bookstack.BillActivity;
import com.lorrinor.read.ui.bookstack.CatTabActivity;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.ui.download.DownloadActivity;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.read.BookEndActivity;
import com.lorrinor.read.ui.read.ChaptersActivity;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.ui.recommend.BookRecommendFragment;
import com.lorrinor.read.ui.search.SearchFragment;
import com.lorrinor.read.ui.setup.FeedbackActivity;
import com.lorrinor.read.ui.setup.SettingActivity;
import com.lorrinor.read.ui.splash.AppStartTest;
import com.lorrinor.read.ui.user.AccountTestSupport;
import com.lorrinor.read.ui.user.ExRecoedActivity;
import com.lorrinor.read.ui.user.InviteActivity;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.PointDetialActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.qiyu.wang.readbook.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Look-around (README): goes through the screens as a person would, against the stand-in server, and
 * writes a screenshot of each to target/screenshots/. Run with: mvn -B test -Dtest=LookAroundRun
 * (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LookAroundRun {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("readbook.server");
        AccountTestSupport.server.stop();
    }

    /** Lets the screen's requests come back, then draws the view into target/screenshots/NAME.png. */
    static void shot(View root, String name) throws Exception {
        long end = System.currentTimeMillis() + 1500;
        AppStartTest.idleUntil(() -> System.currentTimeMillis() > end, 5_000);
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static <A extends Activity> A open(Class<A> type, Intent intent, String name) throws Exception {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        shot(a.getWindow().getDecorView(), name);
        return a;
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from, String name) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent, name);
    }

    static View find(View v, Class<?> type) {
        for (int i = 0; !type.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(v) ? v : null;
    }

    @Test
    public void lookAround() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = AppStartTest.startApp();
        MainActivity main = controller.get();
        View screen = main.getWindow().getDecorView();
        String[] tabs = {"tab0_shelf", "tab1_store", "tab2_find", "tab3_me"};
        for (int i = 0; i < 4; i++) {
            main.setCurrentPage(i);
            shot(screen, tabs[i]);
        }
        main.setCurrentPage(1);
        main.getSupportFragmentManager().findFragmentByTag(BookRecommendFragment.class.getName()).getView()
                .findViewById(R.id.scroll).scrollBy(0, 1000);
        shot(screen, "tab1_store_scrolled");
        main.setCurrentPage(2);
        EditText search = main.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName()).getView()
                .findViewById(R.id.search);
        search.setText("星河");
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        shot(screen, "tab2_find_result");

        // a book: detail, contents, its category's books, the reader, the book end, downloads
        Activity detail = open(BookDetialActivity.class,
                new Intent(main, BookDetialActivity.class).putExtra("id", "b1"), "detail");
        ((Toolbar) find(detail.getWindow().getDecorView(), Toolbar.class)).getMenu().performIdentifierAction(R.id.action_share, 0);
        shot(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView(), "detail_share");
        find(detail.getWindow().getDecorView(), android.widget.ScrollView.class).scrollBy(0, 2000);
        shot(detail.getWindow().getDecorView(), "detail_scrolled");
        detail.findViewById(R.id.charpter).performClick();
        next(detail, "contents");
        detail.findViewById(R.id.tag).performClick();
        next(detail, "tag_books");
        detail.findViewById(R.id.bookDownload).performClick();
        next(detail, "chapter_download");
        DownloadBookService service = Robolectric.buildService(DownloadBookService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, DownloadBookService.class), service.new LocalBinder());
        open(DownloadActivity.class, null, "downloads");
        detail.findViewById(R.id.book_shelf).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        detail.findViewById(R.id.read).performClick();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "detail_disclaimer");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ReadActivity reader = (ReadActivity) next(detail, "reader_guide");
        View page = reader.getWindow().getDecorView();
        page.findViewById(R.id.btn).performClick();
        shot(page, "reader");
        Method toggleMenu = ReadActivity.class.getDeclaredMethod("toggleMenu");
        toggleMenu.setAccessible(true);
        toggleMenu.invoke(reader);
        shot(page, "reader_menu");
        reader.findViewById(R.id.tvBookReadSettings).performClick();
        reader.findViewById(R.id.settingNight).performClick();
        shot(page, "reader_settings_night");
        toggleMenu.invoke(reader);
        toggleMenu.invoke(reader);
        reader.findViewById(R.id.tvBookReadToc).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shot(page, "reader_contents");
        open(BookEndActivity.class, new Intent(main, BookEndActivity.class).putExtra("id", "b1"), "book_end");
        main.setCurrentPage(0);
        main.refreshBookshelf();
        shot(screen, "tab0_shelf_book");
        main.findViewById(R.id.sortMenu).performClick();
        shot(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView(), "shelf_sort");

        // browsing: rankings, categories and a category's books, a list from the store
        open(BillActivity.class, null, "ranking");
        Activity categories = open(CatTabActivity.class, null, "categories");
        ((RecyclerView) categories.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        next(categories, "category_books");
        BookLstActivity.startWithBookQuery(main, "4", "完结佳作");
        next(main, "book_list");

        // the user: settings, feedback, sign-in, then the points screens
        open(SettingActivity.class, null, "settings");
        open(FeedbackActivity.class, null, "feedback");
        AccountTestSupport.service();
        LoginActivity login = open(LoginActivity.class, null, "login");
        ((EditText) login.findViewById(R.id.phone)).setText("13800000007");
        login.findViewById(R.id.next).performClick();
        shot(login.getWindow().getDecorView(), "login_code");
        ((EditText) login.findViewById(R.id.sms)).setText(AccountTestSupport.server.smsCode("13800000007"));
        login.findViewById(R.id.commit).performClick();
        AccountTestSupport.waitUntil("signed in", login::isFinishing);
        main.setCurrentPage(3);
        controller.pause().resume(); // back on the main screen
        shot(screen, "tab3_me_signed_in");
        open(TodayTaskActivity.class, null, "tasks");
        open(PointActivity.class, null, "points");
        open(PointDetialActivity.class, null, "point_log");
        open(ExRecoedActivity.class, null, "exchange_records");
        open(InviteActivity.class, null, "invite");
    }
}

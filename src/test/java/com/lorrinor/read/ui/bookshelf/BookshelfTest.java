/*
 * Checks the shelf tab of MainActivity, the ShelfEditFragment screen and the shelf's sync with the
 * server, all over books put into CollectionManager by shelve. The two shelved books are given
 * timestamps that sort differently by last read and by update, so each sort order can be told
 * apart from the other. signIn waits for the device token to settle, then signs in through the API
 * exactly as the login screen does; BookDetialActivityTest calls it too.
 */
package com.lorrinor.read.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.hwangjr.rxbus.RxBus;
import com.lorrinor.read.AppPaths;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.utils.PreferenceHelper;
import com.qiyu.wang.readbook.R;
import com.x.service.entity.BookListsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorrinor.read.ui.ScreenTestBase;
import server.StubServer;

/** The shelf tab: books kept by CollectionManager, its two sort orders, and the edit screen's delete. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest extends ScreenTestBase {

    /**
     * The title is "书" plus the id, which is what the last-read card shows for b2.
     */
    static BookListsBean book(String id, String updated, String readAt) {
        BookListsBean b = new BookListsBean();
        b._id = id;
        b.title = "书" + id;
        b.updated = updated;
        b.recentReadingTime = readAt;
        return b;
    }

    static List<String> ids(List<?> books) {
        List<String> ids = new ArrayList<>();
        for (Object b : books) ids.add(((BookListsBean) b)._id);
        return ids;
    }

    /**
     * b1 was updated later but read earlier than b2, so sorting by last read gives b2, b1 and
     * sorting by update gives b1, b2.
     */
    static void shelve() {
        CollectionManager.getInstance().addBook(book("b1", "2026-12-10T08:00:00.000Z", "2026-12-01 10:00:00.000"));
        CollectionManager.getInstance().addBook(book("b2", "2026-11-02T20:30:00.000Z", "2026-12-15 10:00:00.000"));
    }

    @Test
    public void addedBooksShowOnTheShelfInTheOrderTheSortPopupPicks() throws Exception {
        shelve();
        // Marking b2 as the last-read book fills the card at the top of the shelf.
        CollectionManager.getInstance().saveLastReadBook(CollectionManager.getInstance().findBook("b2"));
        MainActivity main = open(MainActivity.class, null);
        BookshelfFragment shelf = (BookshelfFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BookshelfFragment.class.getName());
        // Three items means the two books plus the add tile at the end of the grid.
        idleUntil(() -> shelf.adapter != null && shelf.adapter.getData().size() == 3);
        // the last-read card continues that book in the reader
        assertEquals("书b2", shelf.title.getText().toString());
        shelf.read.performClick();
        Intent reading = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("b2", ((BookListsBean) reading.getSerializableExtra("recommendBooksBean"))._id);
        // by last read (the default): b2 was read last; the "add" tile ends the grid
        assertEquals(Arrays.asList("b2", "b1", "toAdd___"), ids(shelf.adapter.getData()));
        // the "add" tile takes the user to the store tab
        idleUntil(() -> shelf.getRecyclerView().findViewHolderForAdapterPosition(2) != null);
        // Position 2 holds the add tile; its click starts MainActivity again with tab 1.
        shelf.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("tab", 0));
        // a book kept while the shelf is open shows when its tab is selected again
        CollectionManager.getInstance().addBook(book("b3", "2026-12-12T22:10:00.000Z", "2026-11-20 10:00:00.000"));
        // Selecting the shelf page again reloads the adapter from CollectionManager, which is why
        // b3 shows without any wait.
        main.setCurrentPage(0);
        assertEquals(Arrays.asList("b2", "b1", "b3", "toAdd___"), ids(shelf.adapter.getData()));

        shelf.sortMenu.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The choice is saved in PreferenceHelper under isByUpdateSort, so it stays picked across
        // screens.
        popup.getContentView().findViewById(R.id.sort_update).performClick();
        assertTrue(PreferenceHelper.getInstance().getBoolean("isByUpdateSort", false));
        // by update time: b3 was updated last, then b1, as CollectionManager sorts them
        idleUntil(() -> ids(shelf.adapter.getData()).get(0).equals("b3"));
        // The shelf must match CollectionManager's own sort with the add tile appended; the fixed
        // list that follows then pins that order down as b3, b1, b2.
        List<String> expected = ids(CollectionManager.getInstance().getSortedBooks());
        expected.add("toAdd___");
        assertEquals(expected, ids(shelf.adapter.getData()));
        assertEquals(Arrays.asList("b3", "b1", "b2", "toAdd___"), expected);
    }

    @Test
    public void editDeletesTheChosenBooksAndTheirFiles() throws Exception {
        shelve();
        // Each book gets a chapter file on disk, so the test can show that only the deleted book's
        // files go.
        FileUtils.writeFile(FileUtils.getChapterFile("b1", 1).getPath(), "第一章", false);
        FileUtils.writeFile(FileUtils.getChapterFile("b2", 1).getPath(), "第一章", false);
        ShelfEditFragment edit = open(ShelfEditFragment.class, null);
        RecyclerView list = edit.getRecyclerView();
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The edit list's order is not fixed by this test, so b1's row is looked up by its id
        // before it is tapped.
        int b1 = ids(edit.adapter.getData()).indexOf("b1");
        list.findViewHolderForAdapterPosition(b1).itemView.performClick();
        // The delete label counts the books chosen, one here.
        assertEquals("删除(1)", edit.deleteView.getText().toString());

        edit.deleteView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.ok).performClick();
        // Both the shelf and the edit list must drop b1 before the checks below run.
        idleUntil(() -> !CollectionManager.getInstance().containsBook("b1") && edit.adapter.getData().size() == 1);

        assertEquals(Arrays.asList("b2"), ids(edit.adapter.getData()));
        // The whole folder of b1 under the book path is gone, while the chapter file of b2 stays.
        assertFalse(new File(AppPaths.getBookPath() + "b1").exists());
        assertTrue(FileUtils.getChapterFile("b2", 1).exists());
        assertTrue(CollectionManager.getInstance().containsBook("b2"));
    }

    /**
     * Signs in by SMS code as the login screen does, once the device's token has settled (the app
     * may register its device more than once at start; a later token would drop the sign-in).
     */
    public static UserInfo signIn(StubServer server, ApiFacade api, String tel) throws InterruptedException {
        // One-element arrays let the lambda update the last token seen and when it appeared, which
        // plain locals could not be.
        String[] seen = {""};
        long[] since = {System.currentTimeMillis()};
        idleUntil(() -> {
            String token = SharedPrefsUtils.getString(RuntimeEnvironment.getApplication(), "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
            if (token != null && !token.equals(seen[0])) {
                seen[0] = token;
                since[0] = System.currentTimeMillis();
            }
            // Ends only when a non-empty token has stayed the same for more than 300 ms; a new
            // token restarts that count.
            return token != null && !token.isEmpty() && System.currentTimeMillis() - since[0] > 300;
        });
        api.sendSmsCode(tel, 1).toBlocking().first();
        // The code is read back from the server, which keeps the code it issued for each number.
        return api.loginByTel(tel, server.smsCode(tel)).toBlocking().first();
    }

    @Test
    public void theShelfsBooksReachTheServerAndTheServersListMergesIntoTheShelf() throws Exception {
        shelve();
        ApiFacade api = ((AppComponent) XApplication.getAppComponent()).getService();
        UserInfo user = signIn(server, api, "13800000001");
        MainActivity main = open(MainActivity.class, null);
        BookshelfFragment shelf = (BookshelfFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BookshelfFragment.class.getName());
        idleUntil(() -> shelf.adapter != null && shelf.adapter.getData().size() == 3);

        // pull to refresh sends the shelf's ids to the server
        shelf.onPullRefresh(null);
        idleUntil(() -> ids(api.getUserBooks().toBlocking().first().bookList).equals(Arrays.asList("b1", "b2")));

        // the server's list (kept there from another device) merges into the shelf after a sign-in
        api.acknowledge("b5,b1").toBlocking().first();
        // Posting after_login on RxBus is what starts the merge of the server's list into the
        // shelf.
        RxBus.get().post("after_login", user);
        idleUntil(() -> CollectionManager.getInstance().containsBook("b5"));
        // b1 is already on the shelf and is not added again; b5, which only the server had, comes
        // after the books kept on the device.
        assertEquals(Arrays.asList("b1", "b2", "b5"), ids(CollectionManager.getInstance().loadCollection()));
        idleUntil(() -> ids(shelf.adapter.getData()).contains("b5"));
    }
}

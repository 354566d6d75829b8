/*
 * Checks the store tab of MainActivity against the server field inherited from ScreenTestBase.
 * openStore opens tab 1 and waits for BookRecommendFragment's five sections, holder waits for a
 * row's view holder, and ids turns a list of books into their ids for comparison. Started
 * activities are read from Robolectric's shadow of the main activity. One "more" list is also
 * opened as a real activity to check its books.
 */
package com.lorrinor.read.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrinor.read.ui.book.BookLstActivity;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.lorrinor.read.ui.bookstack.BillActivity;
import com.lorrinor.read.ui.bookstack.CatTabActivity;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.ui.bookshelf.BookshelfTest;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.RecommendTypeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorrinor.read.ui.ScreenTestBase;

/** The store tab against the stand-in server: its sections, a section's "more" list and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class BookRecommendTest extends ScreenTestBase {

    static List<String> ids(List<?> books) {
        List<String> ids = new ArrayList<>();
        // Each element is cast to BookListsBean, so a list holding anything else throws
        // ClassCastException.
        for (Object b : books) ids.add(((BookListsBean) b)._id);
        return ids;
    }

    static BookRecommendFragment openStore(MainActivity[] main) throws InterruptedException {
        // The activity is passed back through the one-element array because the return value is
        // the fragment, and callers need the activity to read started intents.
        main[0] = open(MainActivity.class, new Intent().putExtra("tab", 1));
        BookRecommendFragment store = (BookRecommendFragment) main[0].getSupportFragmentManager()
                .findFragmentByTag(BookRecommendFragment.class.getName());
        // The adapter is set asynchronously, so null is checked before size. Five entries are the
        // server's four sections plus the shortcut row.
        idleUntil(() -> store.adapter != null && store.adapter.getData().size() == 5);
        return store;
    }

    static <T> T holder(BookRecommendFragment store, int position) throws InterruptedException {
        RecyclerView list = store.getRecyclerView();
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Unchecked cast to the type the caller assigns to; a holder of another class fails with
        // ClassCastException at the call site.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void storeShowsTheServersSectionsAndMoreListsASectionsBooks() throws Exception {
        MainActivity[] main = new MainActivity[1];
        BookRecommendFragment store = openStore(main);
        List<String> types = new ArrayList<>();
        for (Object t : store.adapter.getData()) types.add(((RecommendTypeList.RecommendType) t).typeId);
        // the server's four sections, with the shortcut row put in after the banner
        assertEquals(Arrays.asList("1", "10", "2", "3", "4"), types);

        // the chief section: its first book on top, every other one in the grid
        ChiefHolder chief = holder(store, 2);
        assertEquals("星河旧梦", chief.title.getText().toString());
        assertEquals(Arrays.asList("b1", "b3", "b5"), ids(chief.bookAdapter.getData()));

        NormHolder hot = holder(store, 3);
        assertEquals("热门连载", hot.name.getText().toString());
        assertEquals(Arrays.asList("b1", "b3", "b5"), ids(hot.adapter.getData()));

        hot.gotoMore.performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only what
        // the following click started.
        Intent more = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(BookLstActivity.class.getName(), more.getComponent().getClassName());
        // This section's "more" intent carries TYPE 6, and the list opened from it must show the
        // section's three books.
        assertEquals(6, more.getIntExtra("TYPE", 0));
        BookLstActivity list = open(BookLstActivity.class, more);
        BookLstFragment books = (BookLstFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The list loads from the server after setup, so hasBooks is polled.
        idleUntil(() -> books.hasBooks());
        assertEquals(Arrays.asList("b1", "b3", "b5"), ids(((BaseRecyclerAdapter) books.getRecyclerView().getAdapter()).getData()));
    }

    @Test
    public void shortcutsOpenTheirScreensAndSignInAndPointsNeedAUser() throws Exception {
        MainActivity[] main = new MainActivity[1];
        BookRecommendFragment store = openStore(main);
        FourTabHolder shortcuts = holder(store, 1);

        shortcuts.lind_classify.performClick();
        assertEquals(CatTabActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        shortcuts.lind_ranking.performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        // no entertainment entry in the server's ad config, so the points entry shows; no user is signed in
        assertEquals(View.VISIBLE, shortcuts.lind_jifen.getVisibility());
        shortcuts.lind_jifen.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        shortcuts.lind_sign.performClick();
        // The sign-in shortcut starts its screen asynchronously. The wait uses
        // peekNextStartedActivity, which leaves the intent in place for getNextStartedActivity to
        // take and check.
        idleUntil(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        // signed in: sign-in opens the task screen with its reward, points the points screen
        BookshelfTest.signIn(server, ((AppComponent) XApplication.getAppComponent()).getService(), "13800000002");
        shortcuts.lind_sign.performClick();
        idleUntil(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent task = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(TodayTaskActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getBooleanExtra("reward_dialog", false));
        shortcuts.lind_jifen.performClick();
        assertEquals(PointActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the search screens under Robolectric against the server inherited from ScreenTestBase,
 * and checks suggestions, results, search history and hot words. Each screen is built through
 * start, which records its controller so tearDown can take it down. Results are posted from
 * background threads, so waitFor keeps running the main looper and sleeping in real time until a
 * condition holds or 10 s pass. setUp turns ButterKnife's debounce flag back on and saves an empty
 * history, so every test starts with clicks working and no history.
 */
package com.lorrinor.read.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.book.SearchBookActivity;
import com.lorrinor.read.ui.main.MainActivity;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.entity.BookListsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lorrinor.read.ui.ScreenTestBase;

/** The search screen against the stand-in server: suggestions, results, history and hot words. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ScreenTestBase {
    /**
     * Every controller built through start, in creation order. tearDown walks this list, so the
     * MainActivity and SearchBookActivity of the find-tab test are destroyed as well.
     */
    List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set only by open. Tests that build other screens leave it null.
     */
    SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // A debounced click whose re-enable was still queued when an earlier test ended leaves
        // ButterKnife's clicks off for the whole run: turn them back on.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static, which is why setBoolean below takes a null receiver.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Later history assertions count entries from this empty list. anEmptyQuerySearchesNothing
        // expects it to stay empty.
        CacheManager.getInstance().saveSearchHistory(new ArrayList<String>());
    }

    void open() {
        // setup runs create, start and resume, so the returned activity is ready to take input.
        activity = start(Robolectric.buildActivity(SearchActivity.class));
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy follow the lifecycle order, so each screen ends as it would on a
        // device.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    @Test
    public void typingShowsTheServersSuggestions() {
        open();
        // Typing alone starts the suggestion request. Nothing is submitted.
        activity.searchBar.getSearchEdit().setText("林");
        // The adapter is checked for null before its data is read, because the fragment can be
        // current before its adapter exists.
        waitFor(() -> activity.currentFragment == activity.autoCompleteFragment
                && activity.autoCompleteFragment.adapter != null
                && activity.autoCompleteFragment.adapter.getData().size() > 0);
        assertEquals(Arrays.asList("林远舟"), activity.autoCompleteFragment.adapter.getData());
    }

    @Test
    public void submittingSearchesAndKeepsHistoryNewestFirstWithoutDuplicates() {
        open();
        // tracking sends the device token, which the app gets from the server at start
        waitFor(() -> SharedPrefsUtils.getString(activity, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN") != null);
        submit("林远舟");
        // Captured once. The later submits reuse this fragment, and the waits below poll this same
        // instance.
        BookLstFragment results = activity.bookListFragment;
        assertSame(results, activity.currentFragment);
        waitFor(() -> books(results).size() == 2);
        assertEquals("山海拾遗", books(results).get(0).title);
        // Each event is a map of strings. The match needs both the event name and the query inside
        // the params.
        waitFor(() -> server.events().stream().anyMatch(e -> "searchBook".equals(e.get("eventName"))
                && e.get("params").contains("林远舟"))); // the search is tracked
        submit("青瓷");
        waitFor(() -> books(results).size() == 1 && "青瓷记".equals(books(results).get(0).title));
        // Resubmitting a query already in the history.
        submit("林远舟");
        waitFor(() -> books(results).size() == 2);
        // The queries went in as 林远舟, 青瓷, 林远舟. The history holds each query once with the newest
        // first, so the repeat moves 林远舟 back to the front instead of adding it again.
        assertEquals(Arrays.asList("林远舟", "青瓷"), CacheManager.getInstance().loadSearchHistory());
    }

    @Test
    public void anEmptyQuerySearchesNothing() {
        open();
        // An empty query creates no results fragment and leaves the hot-word fragment in place.
        submit("");
        assertNull(activity.bookListFragment);
        assertSame(activity.hotwordFragment, activity.currentFragment);
        assertTrue(CacheManager.getInstance().loadSearchHistory().isEmpty());
    }

    @Test
    public void aHotWordSearchesItAndClearingEmptiesTheHistory() {
        open();
        HotwordFragment hot = activity.hotwordFragment;
        waitFor(() -> hot.hotList.getChildCount() == 5);
        // Clicking the hot word at index 1 fills the search bar with it and runs the search.
        hot.hotList.getChildAt(1).performClick();
        idle();
        assertEquals("林远舟", activity.searchBar.getSearchEdit().getText().toString());
        BookLstFragment results = activity.bookListFragment;
        assertSame(results, activity.currentFragment);
        waitFor(() -> books(results).size() == 2);
        assertEquals(Arrays.asList("林远舟"), CacheManager.getInstance().loadSearchHistory());

        // Clearing the text brings the hot-word fragment back, with one history row.
        activity.searchBar.getSearchEdit().setText("");
        waitFor(() -> activity.currentFragment == hot && hot.getRecyclerView().getChildCount() == 1);
        hot.getView().findViewById(R.id.clear).performClick();
        idle();
        assertTrue(CacheManager.getInstance().loadSearchHistory().isEmpty());
        // Clearing empties both the stored history and the list the fragment shows.
        assertEquals(0, hot.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void theFindTabSearchesTooAndTheResultsScreenReopensTheSearch() {
        // Extra "tab" set to 2 opens the main screen on its find tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class, tab));
        SearchFragment find = (SearchFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.class.getName());
        find.searchBar.getSearchEdit().setText("青瓷");
        // Called directly, since this fragment's search bar is not wired to the activity's
        // performSearch.
        find.submitSearch();
        waitFor(() -> find.bookListFragment != null && books(find.bookListFragment).size() == 1);
        assertEquals("青瓷记", books(find.bookListFragment).get(0).title);
        assertEquals(Arrays.asList("青瓷"), CacheManager.getInstance().loadSearchHistory());

        Intent results = new Intent(RuntimeEnvironment.getApplication(), SearchBookActivity.class).putExtra("QUERY", "青瓷");
        SearchBookActivity resultScreen = start(Robolectric.buildActivity(SearchBookActivity.class, results));
        BookLstFragment shown = (BookLstFragment) resultScreen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> books(shown).size() == 1);
        // The search button starts SearchActivity and carries the shown query as "QUERY".
        resultScreen.findViewById(R.id.search).performClick();
        Intent search = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("青瓷", search.getStringExtra("QUERY"));
    }

    <A extends android.app.Activity> A start(ActivityController<A> controller) {
        // Recorded before setup runs.
        controllers.add(controller);
        return controller.setup().get();
    }

    void submit(String query) {
        activity.searchBar.getSearchEdit().setText(query);
        activity.performSearch();
        idle();
    }

    @SuppressWarnings("unchecked")
    static List<BookListsBean> books(BookLstFragment fragment) {
        RecyclerView list = fragment.getRecyclerView();
        // Returns an empty list while the list or its adapter does not exist yet, so waitFor
        // conditions can poll before the fragment has a view.
        return list == null || list.getAdapter() == null ? new ArrayList<BookListsBean>()
                : ((BaseRecyclerAdapter<BookListsBean, ?>) list.getAdapter()).getData();
    }

    /** Runs the main looper, frames included (the fake clock moves on by one frame). */
    static void idle() {
        // idleFor moves the looper's clock on by 20 ms, so delayed work and frame callbacks come
        // due and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (results come from background threads). */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because background threads progress in real time, not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes first, so even a condition that already holds is checked after one pass
            // of posted work.
            idle();
            if (condition.getAsBoolean()) return;
            // The condition is tested before the deadline, so a condition that turns true on the
            // last pass still passes.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped because waitFor declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }
}

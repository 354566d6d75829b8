/*
 * Checks the category screen and the BookLstActivity lists against the StubServer by opening each
 * screen through the base class's open, which closes it after the test. pick taps a filter and
 * waits until the adapter's book ids equal the expected list, order included; list opens a list
 * screen from an intent, waits for its fragment to have books and returns their ids. presenterOf
 * reads a screen's presenter field by reflection, so the test can ask for a further page and check
 * the current tag directly.
 */
package com.lorrinor.read.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.CollectionManager;
import com.qiyu.wang.readbook.R;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.CatsList;
import com.x.service.entity.TagList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorrinor.read.ui.ScreenTestBase;

/** The books of a category (CatActivity) and the seven BookLstActivity lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookListsTest extends ScreenTestBase {

    /**
     * Every element must be a BookListsBean; anything else fails the cast.
     */
    static List<String> ids(List<?> books) {
        List<String> ids = new ArrayList<>();
        for (Object b : books) ids.add(((BookListsBean) b)._id);
        return ids;
    }

    /**
     * With no minors given, Arrays.asList gives an empty list, so the tag has no sub-tags.
     */
    static TagList.Tag tag(String id, String name, TagList.Tag... minors) {
        TagList.Tag t = new TagList.Tag();
        t._id = id;
        t.name = name;
        t.minors = Arrays.asList(minors);
        return t;
    }

    @SuppressWarnings("unchecked")
    static <P> P presenterOf(Object view) throws Exception {
        for (Class<?> c = view.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("presenter");
                f.setAccessible(true);
                return (P) f.get(view);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
    }

    /** Clicks, then lets the click's request come back with the books wanted. */
    static void pick(CatActivity cat, View filter, List<String> expected) throws InterruptedException {
        // The equality check compares order as well, so a filter that returned the right books in
        // the wrong order would keep waiting until timeout.
        filter.performClick();
        idleUntil(() -> ids(cat.createAdapter().getData()).equals(expected));
    }

    @Test
    public void categoryBooksFollowTheFiltersAndTheSubTagsAndASecondPageAppends() throws Exception {
        XApplication app = XApplication.getInstance();
        CatActivity.start(app, tag("xuanhuan", "玄幻", tag("dongfang", "东方玄幻"), tag("yishi", "异世大陆")));
        // CatActivity.start only queues the intent on the application; the screen itself is built
        // from that intent by open.
        CatActivity cat = open(CatActivity.class, shadowOf(app).getNextStartedActivity());
        // first sort (最热): most followers first; 收藏: most collections first
        idleUntil(() -> ids(cat.createAdapter().getData()).equals(Arrays.asList("b1", "b2")));
        // 全部 is already checked: tapping it again keeps it checked
        cat.allCat.performClick();
        assertTrue(cat.allCat.isChecked());
        // Runs whatever the repeat tap queued before the next filter is picked, so it cannot
        // interfere with that filter's request.
        shadowOf(Looper.getMainLooper()).idle();

        pick(cat, cat.collectSort, Arrays.asList("b2", "b1"));
        pick(cat, cat.hotSort, Arrays.asList("b1", "b2"));
        pick(cat, cat.Countmore100, Arrays.asList("b2"));
        // no book under 500,000 words: the empty view shows instead of the list
        cat.Count50.performClick();
        idleUntil(() -> cat.getRecyclerView().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cat.emptyView.getVisibility());
        pick(cat, cat.allCount, Arrays.asList("b1", "b2"));
        assertEquals(View.VISIBLE, cat.getRecyclerView().getVisibility());

        // the next page (from the second book on) is appended to the list
        CatPresenter presenter = presenterOf(cat);
        // Offset 1 asks for the books from the second on, so b2 comes back again and is appended
        // after b1 and b2, with the repeat kept.
        presenter.loadMore(1);
        idleUntil(() -> ids(cat.createAdapter().getData()).equals(Arrays.asList("b1", "b2", "b2")));

        // a sub-tag chip narrows the books to that tag
        idleUntil(() -> cat.catLst.findViewHolderForAdapterPosition(1) != null);
        pick(cat, cat.catLst.findViewHolderForAdapterPosition(1).itemView, Arrays.asList("b2"));
        assertTrue(presenter.isCurrentTag(tag("yishi", "异世大陆")));
    }

    /**
     * The opened screen stays open until the base class's closeScreens runs, so several list
     * screens can be open at once in one test.
     */
    static List<String> list(Intent intent) throws InterruptedException {
        BookLstActivity activity = open(BookLstActivity.class, intent);
        BookLstFragment fragment = activity.bookListFragment;
        idleUntil(() -> fragment.hasBooks());
        return ids(fragment.getAdapter().getData());
    }

    @Test
    public void eachListTypeListsWhatItAsksFor() throws Exception {
        XApplication app = XApplication.getInstance();
        Intent base = new Intent(app, BookLstActivity.class);
        // The ids come back in the order given in bookId, b5 first, not sorted.
        assertEquals(Arrays.asList("b5", "b2"), list(new Intent(base).putExtra("TYPE", 1).putExtra("bookId", "b5,b2")));
        CatsList.Cat city = new CatsList.Cat();
        city._id = "dushi";
        city.name = "都市";
        assertEquals(Arrays.asList("b3"), list(new Intent(base).putExtra("TYPE", 2).putExtra("cat", city)));
        BookLstActivity.startWithAuthor(app, "苏晚晴");
        assertEquals(Arrays.asList("b3", "b4"), list(shadowOf(app).getNextStartedActivity()));
        // Each intent is a fresh copy of base, so extras from one list never carry over into the
        // next.
        assertEquals(Arrays.asList("b4", "b5"), list(new Intent(base).putExtra("TYPE", 4)
                .putExtra("RangeId", "female_collect").putExtra("query", "女生收藏榜")));
        BookLstActivity.startWithTag(app, tag("yanqing", "言情"));
        assertEquals(Arrays.asList("b4", "b5"), list(shadowOf(app).getNextStartedActivity()));
        BookLstActivity.startWithBookQuery(app, "4", "完结佳作");
        assertEquals(Arrays.asList("b2", "b4"), list(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void aSearchListsTheMatchesAndAddsOneToTheShelf() throws Exception {
        BookLstActivity search = open(BookLstActivity.class, new Intent().putExtra("TYPE", 7).putExtra("query", "星河"));
        BookLstFragment fragment = search.bookListFragment;
        idleUntil(() -> fragment.hasBooks());
        // a title search: the title matches
        assertEquals(Arrays.asList("b2"), ids(fragment.getAdapter().getData()));

        idleUntil(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        // The add button sits inside the row's item view, so the row's holder must be bound before
        // it can be found.
        fragment.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add).performClick();
        idleUntil(() -> CollectionManager.getInstance().containsBook("b2"));
        // The shelved copy's title comes from the search result, as no other code in this test
        // supplies one.
        assertEquals("星河旧梦", CollectionManager.getInstance().findBook("b2").title);
    }
}

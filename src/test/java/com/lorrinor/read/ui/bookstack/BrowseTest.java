/*
 * Opens the rankings screen and the category tags screen through the base class and checks what
 * each lists from the StubServer and what a tap opens. bookIds reads a list page's adapter, and
 * row waits until a list has bound the holder at a position before returning it.
 */
package com.lorrinor.read.ui.bookstack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.book.CatActivity;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.RangeList;
import com.x.service.entity.TagList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorrinor.read.ui.ScreenTestBase;

/** Rankings and category tags against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends ScreenTestBase {

    static List<String> bookIds(BookLstFragment page) {
        List<String> ids = new ArrayList<>();
        // A page whose view has not been made yet has no RecyclerView and gives an empty list
        // instead of failing.
        if (page.getRecyclerView() == null) return ids;
        for (Object b : ((BaseRecyclerAdapter) page.getRecyclerView().getAdapter()).getData()) ids.add(((BookListsBean) b)._id);
        return ids;
    }

    /**
     * Waits for the holder rather than reading it once, because rows are bound only after layout
     * has run on the main looper.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rankingsListTheServersRankingsAndARankingShowsItsBooks() throws Exception {
        BillActivity bill = open(BillActivity.class, null);
        RankingLstFragment male = (RankingLstFragment) bill.rankingFragments.get(0);
        // ranges stays null until the server's rankings have arrived, so nothing can be read
        // before then.
        idleUntil(() -> male.ranges != null);
        List<String> titles = new ArrayList<>();
        for (RangeList.Range r : male.ranges) titles.add(r.title);
        assertEquals(Arrays.asList("男生热门榜", "男生新书榜"), titles);
        // Each ranking tab is a CheckBox whose text is the ranking title.
        assertEquals("男生新书榜", ((CheckBox) row(male.tabLayout, 1).itemView).getText().toString());

        // the first ranking is shown: male books by followers
        BookLstFragment hot = (BookLstFragment) male.fragments.get(0);
        idleUntil(() -> hot.hasBooks());
        assertEquals(Arrays.asList("b1", "b3", "b2"), bookIds(hot));

        // choosing the second ranking shows its books: male books by update time
        row(male.tabLayout, 1).itemView.performClick();
        BookLstFragment newest = (BookLstFragment) male.fragments.get(1);
        idleUntil(() -> newest.hasBooks());
        assertEquals(Arrays.asList("b3", "b1", "b2"), bookIds(newest));
        assertEquals(1, male.tabPager.getCurrentItem());
    }

    @Test
    public void aCategoryTagOpensItsBooks() throws Exception {
        CatTabActivity tabs = open(CatTabActivity.class, null);
        TagsFragment female = (TagsFragment) tabs.tagFragments.get(1);
        // The female page is selected before the wait, and the wait stops at one tag.
        tabs.viewPager.setCurrentItem(1);
        idleUntil(() -> female.adapter != null && female.adapter.getData().size() == 1);
        TagList.Tag romance = (TagList.Tag) female.adapter.getData().get(0);
        assertEquals("言情", romance.name);

        row(female.getRecyclerView(), 0).itemView.performClick();
        // The tag is passed whole as the tag extra, and its id is what the check reads.
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("yanqing", ((TagList.Tag) open.getSerializableExtra("tag"))._id);
    }
}

/*
 * Lists a book's chapters inside the reader and marks the chapter being read in red. showChapters
 * stores the 1-based current index, hands the chapters to the lazily built adapter and scrolls to
 * the current row. The inner adapter reads the same index while binding, so rows bound later take
 * their colour from the latest value. A row tap passes its 0-based position to the presenter.
 */
package com.lorrinor.read.ui.read;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorrinor.read.di.FragmentComponent;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.ChapterList;

/**
 * The contents in the reader's drawer: one row per chapter, the current one marked; a tap jumps to
 * that chapter (ChapterFragmentPresenter posts GO_TO_NEW_CHAPTER).
 */
public class ChapterFragment extends PullToRefreshRecyclerFragmentView<ChapterFragmentPresenter> {

    ChapterAdapter adapter;
    int currentIndex;

    @Override
    protected void initInjector() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getPullMode() {
        return 0;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built once and reused, so showChapters and the base class work with the same adapter and
        // click listener.
        if (adapter == null) {
            adapter = new ChapterAdapter();
            adapter.setOnItemClickListener((view, chapter, position) -> presenter.recordChapterClick(position));
        }
        return adapter;
    }

    /** currentIndex is 1-based, like the reader's chapter index. */
    public void showChapters(String bookId, ChapterList chapterList, int currentIndex) {
        this.currentIndex = currentIndex;
        // Nothing is shown when the list, its chapters or the recycler view is missing, though
        // currentIndex is still stored.
        if (chapterList != null && chapterList.chapters != null && getRecyclerView() != null) {
            createAdapter().setData(chapterList.chapters);
            // Converts the index to a 0-based row: index 3 scrolls to row 2, and index 0 is
            // clamped to row 0.
            getRecyclerView().scrollToPosition(Math.max(0, currentIndex - 1));
        }
    }

    class ChapterAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> {
        ChapterAdapter() {
            super(getRecyclerView());
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected ChapterHolder createHolder(View view, int viewType) {
            return new ChapterHolder(view);
        }

        @Override
        protected void bindHolder(ChapterHolder holder, int viewPosition, int dataPosition, boolean scrollSettling) {
            holder.bindData(getData().get(dataPosition));
            // With currentIndex 3, row 2 (3 - 1) is red and every other row is dark grey.
            holder.title.setTextColor(dataPosition + 1 == currentIndex ? Color.RED : Color.DKGRAY);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_read_chapter;
        }
    }

    static class ChapterHolder extends BaseViewHolder<ChapterList.BookChapter> {
        TextView title;

        ChapterHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }

        @Override
        public void bindData(ChapterList.BookChapter data) {
            title.setText(data.title);
        }
    }
}

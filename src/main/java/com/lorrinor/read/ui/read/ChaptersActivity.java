/*
 * Shows a book's full chapter list in a single-type recycler view under an app bar with a back
 * button. The start methods put the book's bean and a starting row into the intent. showChapters
 * fills the adapter and scrolls to that row, and a row tap hands its position to the presenter's
 * gotoRead. The adapter is created on first use and then reused by every later call.
 */
package com.lorrinor.read.ui.read;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrinor.read.di.ActivityComponent;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.ChapterList;

import java.util.List;

/**
 * The whole table of contents of one book. The presenter loads it from the book passed under
 * INTENT_BOOKID; a tap on a chapter opens the reader at that chapter.
 */
public class ChaptersActivity extends PullToRefreshRecyclerActivityView<ChaptersPresenter> {

    /** Id of the book shown, set by the presenter once it has the book. */
    String bookId;
    ChapterAdapter adapter;

    public static void start(Context context, BookDetail detail) {
        // Opens at row 0.
        startAtPosition(context, detail, 0);
    }

    /** Opens the list scrolled to the given chapter row. */
    public static void startAtPosition(Context context, BookDetail detail, int position) {
        // The bean from buildBean goes under INTENT_BOOKID and the row under POSITION, which
        // showChapters reads back. The key strings must match on both sides.
        context.startActivity(new Intent(context, ChaptersActivity.class)
                .putExtra("INTENT_BOOKID", detail.buildBean()).putExtra("POSITION", position));
    }

    void showChapters(List<ChapterList.BookChapter> chapters) {
        createAdapter().setData(chapters);
        // Scrolls to the POSITION extra, or 0 when it is absent, every time chapters arrive. A
        // reload therefore returns to the starting row rather than keeping the user's scroll.
        getRecyclerView().scrollToPosition(getIntent().getIntExtra("POSITION", 0));
    }

    void showError(String message) {
        showMessage(message);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ChapterAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ChapterList.BookChapter>() {
                @Override
                public void onItemClick(View view, ChapterList.BookChapter data, int position) {
                    // The position is the row's index in the adapter data and is passed on
                    // unchanged.
                    presenter.gotoRead(position);
                }
            });
        }
        return adapter;
    }

    @Override
    protected int getRefreshMode() {
        return 0;
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapters;
    }

    @Override
    protected void initViews() {
        AppBarFragment appBar = new AppBarFragment().setOnNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes this screen.
                finish();
            }
        });
        appBar.setAppBar(AppBarFragment.createAppBar(1, getString(R.string.search_contents)));
        // The app bar is placed before the base class's initViews runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
        super.initViews();
    }

    static class ChapterAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> {

        ChapterAdapter(RecyclerView recyclerView) {
            super(recyclerView);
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
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_chapters;
        }
    }

    static class ChapterHolder extends BaseViewHolder<ChapterList.BookChapter> {
        TextView title;

        ChapterHolder(View itemView) {
            super(itemView);
            // The whole item view is cast, so the root of item_chapters must be a TextView or this
            // throws ClassCastException.
            title = (TextView) itemView;
        }

        @Override
        public void bindData(ChapterList.BookChapter data) {
            title.setText(data.title);
        }
    }
}

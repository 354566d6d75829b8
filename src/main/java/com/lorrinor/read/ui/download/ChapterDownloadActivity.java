/*
 * Lists a book's chapters one per row and sends every decision to ChapterDownloadPresenter. A row
 * tap toggles that chapter, and the two buttons toggle select-all or start the download. The
 * presenter holds the selection and drives the screen through showChapters, updateSelectedCount,
 * dismissLoading and showError. Rows read the selection back through isSelected when they bind.
 * The book arrives in the launch intent under INTENT_BOOKID, either given directly or converted
 * from a BookDetail.
 */
package com.lorrinor.read.ui.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrinor.read.di.ActivityComponent;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import java.util.List;

/**
 * Choose the chapters of a book to download: a row per chapter (a tap selects or deselects it),
 * "select all" and "download"; the presenter queues the chosen ones in DownloadBookService.
 */
public class ChapterDownloadActivity extends PullToRefreshRecyclerActivityView<ChapterDownloadPresenter> {

    /**
     * Created lazily by createAdapter and shared, so showChapters and the click handler work on
     * the same instance.
     */
    ChapterAdapter adapter;
    TextView selectedCount;

    public static void start(Context context, BookListsBean book) {
        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", book));
    }

    public static void startFromDetail(Context context, BookDetail detail) {
        // buildBean turns the detail into the BookListsBean that start puts in the intent.
        start(context, detail.buildBean());
    }

    @Override
    protected void initInjector() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter_download;
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectedCount = (TextView) findViewById(R.id.selected_count);
        findViewById(R.id.select_all).setOnClickListener(v -> presenter.toggleSelectAll());
        findViewById(R.id.start_download).setOnClickListener(v -> presenter.startDownload());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ChapterAdapter(getRecyclerView());
            // Toggles through the presenter: a selected chapter is deselected and any other is
            // selected.
            adapter.setOnItemClickListener((view, chapter, position) -> {
                if (presenter.isSelected(chapter)) {
                    presenter.deselectChapter(chapter);
                } else {
                    presenter.selectChapter(chapter);
                }
                // Redraws every row so the colours match the new selection. The count label isn't
                // touched here; it changes only when the presenter calls updateSelectedCount.
                adapter.notifyDataSetChanged();
            });
        }
        return adapter;
    }

    @Override
    protected int getRefreshMode() {
        return 0;
    }

    /**
     * Replaces the whole list through createAdapter, so the data reaches the shared adapter even
     * if the list hasn't asked for it yet.
     */
    public void showChapters(List<ChapterList.BookChapter> chapters) {
        createAdapter().setData(chapters);
    }

    public void updateSelectedCount(int count) {
        // Fills the count into the reader_selected_count format string, so a count of 5 shows that
        // text with 5 in its placeholder.
        selectedCount.setText(getString(R.string.reader_selected_count, count));
    }

    /**
     * Gives the presenter a named way to end the loading state through the base class's
     * hideLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void showError(String message) {
        showToast(message);
    }

    class ChapterAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> {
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
            ChapterList.BookChapter chapter = getData().get(dataPosition);
            holder.bindData(chapter);
            // Colour is set from the presenter on every bind, red for selected and dark gray
            // otherwise, so a recycled row never keeps a stale colour.
            holder.title.setTextColor(presenter.isSelected(chapter) ? Color.RED : Color.DKGRAY);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Rows use item_read_chapter, and only its title view is read here.
            return R.layout.item_read_chapter;
        }
    }

    /**
     * Static, unlike the adapter, because it needs no presenter; the selection colour is applied
     * in bindHolder instead.
     */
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

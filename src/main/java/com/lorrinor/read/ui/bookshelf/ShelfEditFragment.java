/*
 * Shows the shelf's books three to a row, each with cover, title and a check mark, and hands every
 * action to ShelfEditPresenter. A tap toggles a book's selection, the bottom buttons ask for
 * delete confirmation or toggle select-all, and cancel closes the screen. The presenter owns the
 * selection. Rows ask it through isSelected on each bind and are redrawn when the presenter calls
 * updateSelection, which also relabels the two buttons.
 */
package com.lorrinor.read.ui.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.di.ActivityComponent;

import java.util.List;

/**
 * Shelf edit screen (an Activity despite its name): tap books to select them, select all, and
 * delete the selection with the books' files after a confirmation.
 */
public class ShelfEditFragment extends PullToRefreshRecyclerActivityView<ShelfEditPresenter> {
    /**
     * Created lazily by createAdapter and reused, so every caller gets the same instance.
     */
    EditAdapter adapter;
    TextView deleteView;
    TextView selectAllView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShelfEditFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelf_edit;
    }

    @Override
    protected void initInjector() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getRefreshMode() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        deleteView = (TextView) findViewById(R.id.delete);
        selectAllView = (TextView) findViewById(R.id.select_all);
        // Both buttons only forward to the presenter; the confirmation and the selection state
        // live there.
        deleteView.setOnClickListener(v -> presenter.showDeleteConfirm());
        selectAllView.setOnClickListener(v -> presenter.toggleSelectAll());
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    /**
     * Built on the first call only, so the item click listener is attached once even though
     * showBooks and updateSelection call this repeatedly.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new EditAdapter(getRecyclerView());
            adapter.setOnItemClickListener((view, book, position) -> {
                // A selected book is deselected and any other is selected. Nothing is redrawn
                // here; rows change only when updateSelection runs notifyDataSetChanged.
                if (presenter.isSelected(book)) presenter.deselectBook(book);
                else presenter.selectBook(book);
            });
        }
        return adapter;
    }

    /**
     * Replaces the whole list. Going through createAdapter means a call made before the list asked
     * for its adapter still lands on the shared instance.
     */
    public void showBooks(List<BookListsBean> books) {
        createAdapter().setData(books);
    }

    public void updateSelection(List<BookListsBean> selected) {
        // Labels follow the selection size. For example, three selected books give 删除(3) and 取消全选,
        // while an empty selection gives 删除 and 全选. The select-all label flips as soon as anything
        // is selected, not only once every book is.
        deleteView.setText(selected.isEmpty() ? "删除" : "删除(" + selected.size() + ")");
        selectAllView.setText(selected.isEmpty() ? "全选" : "取消全选");
        // Rebinds every row so each check mark re-reads isSelected.
        createAdapter().notifyDataSetChanged();
    }

    class EditAdapter extends BaseRecyclerAdapter<BookListsBean, EditHolder> {
        EditAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemType(int position) {
            // A single row type for every position.
            return 0;
        }

        @Override
        protected EditHolder createHolder(View view, int viewType) {
            return new EditHolder(view);
        }

        @Override
        protected void bindHolder(EditHolder holder, int viewPosition, int dataPosition, boolean scrollSettling) {
            holder.bindData(getData().get(dataPosition));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_shelf_edit;
        }
    }

    class EditHolder extends BaseViewHolder<BookListsBean> {
        TextView title;
        ImageView icon;
        View check;

        EditHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            check = itemView.findViewById(R.id.check);
        }

        @Override
        public void bindData(BookListsBean book) {
            title.setText(book.title);
            // Glide loads the cover asynchronously. Calling into on a recycled ImageView replaces
            // its earlier request, so a reused row doesn't end up with another book's cover.
            Glide.with(icon.getContext()).load(book.cover).into(icon);
            // INVISIBLE rather than GONE keeps the check's space, so row content doesn't shift as
            // books are toggled.
            check.setVisibility(presenter.isSelected(book) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

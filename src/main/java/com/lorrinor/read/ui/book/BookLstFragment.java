/*
 * Shows a pull-to-refresh, single-column list of books from one of several sources: category, tag,
 * related book, author, ranking, book list or search query. Each static factory stores a numeric
 * TYPE and one key in the arguments, and HolderFactory switches on presenter.getType() over the
 * same numbers to pick one row layout and a matching holder class for the whole list. The
 * presenter is asked to load through reload, refresh and loadBooks, and updateBookList and
 * addBooks put results into the lazily built BookAdapter. Row clicks open the book detail screen,
 * and search rows also toggle shelf membership through CollectionManager.
 */
package com.lorrinor.read.ui.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.CatsList;
import com.x.service.entity.TagList;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.utils.TextFormatUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class BookLstFragment extends PullToRefreshRecyclerFragmentView<BookLstFragmentPresenter> {


    /**
     * TYPE 2 selects the category row layout and BookCatHolder in HolderFactory. The Cat object is
     * stored as a Serializable under "cat".
     */
    public static BookLstFragment newInstanceForCat(CatsList.Cat cat) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("cat", cat);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TYPE 5 maps to the tag layout and BookTagHolder. The Tag is stored as a Serializable under
     * "tag".
     */
    public static BookLstFragment newInstanceForTag(TagList.Tag tag) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        args.putSerializable("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TYPE 1 has no case of its own in the layout choice and is shown with the category layout and
     * holder. The id is stored under "bookId".
     */
    public static BookLstFragment newInstanceForBookId(String bookId) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putString("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * TYPE 3 is also shown with the category layout. The author name goes under "author".
     */
    public static BookLstFragment newInstanceForAuthor(String author) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putString("author", author);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * TYPE 4 is the only type that gets BookRangeHolder and its rank badges. The tab value is
     * stored under "RangeId".
     */
    public static BookLstFragment newInstanceForRange(String tab) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        args.putString("RangeId", tab);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * TYPE 6 reuses the "bookId" key that newInstanceForBookId also uses, so only TYPE tells the
     * two argument sets apart.
     */
    public static BookLstFragment newInstanceForBookList(String bookList) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 6);
        args.putString("bookId", bookList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TYPE 7 selects the search layout with its shelf CheckBox. searchByQuery builds the same pair
     * of arguments on an existing fragment.
     */
    public static BookLstFragment newInstanceForSearch(String query) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 7);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created lazily by getAdapter. Read it through getAdapter so that it exists.
     */
    BookAdapter adapter;


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row makes each holder's bind run again, so search rows re-read shelf
        // membership from CollectionManager when the page comes back.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * getComponent() is cast to FragmentComponent, so the hosting component must be of that type
     * or this throws ClassCastException.
     */
    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id empty_view, because BookLstFragment_ViewBinding
        // requires it.
        return R.layout.recyclerview_verticalscroll;
    }


    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * RecyclerView.LayoutManager
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling down calls presenter.reload, whereas becoming visible calls presenter.refresh in
        // onVisibilityChanged.
        presenter.reload();
    }

    /**
     * Shared by the adapter's createHolder and getItemLayoutId. It reads presenter.getType() on
     * each call, so presenter must be set before the first row is created.
     */
    HolderFactory holderFactory = new HolderFactory();

    /**
     * RecyclerViewAdapter
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Built on the first call with the RecyclerView available at that moment. Later calls
        // return the same adapter, so updateBookList, addBooks and hasBooks all work on one
        // instance.
        if (adapter == null) {
            adapter = new BookAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookListsBean>() {
                @Override
                public void onItemClick(View view, BookListsBean item, int adapterPosition) {
                    // Every row, whatever its holder type, opens the detail screen keyed by the
                    // book's _id.
                    BookDetialActivity.start(BookLstFragment.this.getContext(), item._id);
                }
            });
        }
        return adapter;
    }


    public void updateBookList(List<BookListsBean> list) {
        // setData replaces the whole list. The check below looks at the list that was passed in,
        // so both null and an empty list switch to the empty view.
        getAdapter().setData(list);

        if (list == null || list.size() == 0)
            showEmptyView();
        else
            hideEmptyView();
    }

    public void addBooks(List<BookListsBean> list) {
        // Appends to the current data and leaves the empty view as it is. Appending while the
        // empty view is showing does not hide it.
        getAdapter().addAll(list);
    }

    /**
     * Starts as whatever view has id empty_view in the layout. If that is a ViewStub,
     * inflateEmptyView replaces this field with the inflated view.
     */
    @BindView(R.id.empty_view)
    View emptyView;

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Only the change to visible triggers a refresh. Hiding the page does nothing beyond the
        // superclass call.
        if (isVisibleToUser == false) return;
        // Skips the refresh when visibility changes before presenter is set or before the
        // RecyclerView exists.
        if (presenter != null && getRecyclerView() != null)
            presenter.refresh();
    }

    private void inflateEmptyView() {
        // After inflate the field holds the real view, so this branch runs at most once. That
        // matters because a ViewStub can be inflated only once.
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource(R.layout.empty_search);
            emptyView = ((ViewStub) emptyView).inflate();
        }
    }

    public void showEmptyView() {
        if (emptyView instanceof ViewStub)
            inflateEmptyView();

        // The list and the empty view are shown one at a time, and hideEmptyView switches both
        // back.
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        // If the list was never empty, emptyView is still the ViewStub, and hiding it keeps it
        // uninflated.
        emptyView.setVisibility(View.GONE);
    }

    public boolean hasBooks() {
        // True only for a non-null list with at least one book.
        return getAdapter().getData() != null && getAdapter().getData().size() > 0;
    }

    /**
     * Maps the list type to one row layout and one holder class. Types 1, 2, 3 and 6, and any
     * value not listed, share the category layout and BookCatHolder. Type 4 gives ranking rows, 5
     * tag rows and 7 search rows. Both switches must agree, because each holder's ViewBinding
     * requires the ids of its own layout; for example, type 4 yields item_book_range_lst with
     * BookRangeHolder, whose binding needs rangeIcon.
     */
    public class HolderFactory {
        public int getItemLayoutRes() {
            switch (presenter.getType()) {
                case 2:
                    return R.layout.item_book_cat_lst;
                case 4:
                    return R.layout.item_book_range_lst;
                case 5:
                    return R.layout.item_book_tag_lst;
                case 1:
                    return R.layout.item_book_cat_lst;
                case 6:
                    return R.layout.item_book_cat_lst;
                case 3:
                    return R.layout.item_book_cat_lst;
                case 7:
                    return R.layout.item_book_search_lst;
            }

            // Types not listed fall back on the category layout, matching the fallback in
            // createHolder.
            return R.layout.item_book_cat_lst;
        }

        public BaseViewHolder createHolder(View v) {
            switch (presenter.getType()) {
                case 2:
                    return new BookCatHolder(v);
                case 4:
                    return new BookRangeHolder(v);
                case 5:
                    return new BookTagHolder(v);
                case 1:
                    return new BookCatHolder(v);
                case 6:
                    return new BookCatHolder(v);
                case 3:
                    return new BookCatHolder(v);
                case 7:
                    return new BookSearchHolder(v);
            }

            // Same fallback as getItemLayoutRes, so the default layout is paired with its own
            // holder.
            return new BookCatHolder(v);
        }
    }

    //==============================================Adapter================================
    class BookAdapter extends BaseRecyclerAdapter<BookListsBean, BaseViewHolder> {

        public BookAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected BaseViewHolder createHolder(View v, int viewType) {
            // viewType is always 0, because getItemType returns 0, so the presenter's type alone
            // decides the holder.
            return holderFactory.createHolder(v);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int adapterPosition, int itemType, boolean isSelected) {
            // Every holder gets the book first. Ranking rows then also receive adapterPosition,
            // which bindRanked uses as the rank.
            holder.bindData(getData().get(adapterPosition));
            if (holder instanceof BookRangeHolder)
                ((BookRangeHolder) holder).bindRanked(getData().get(adapterPosition), adapterPosition);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return holderFactory.getItemLayoutRes();
        }

        @Override
        protected int getItemType(int position) {
            // Single view type, so all rows in one list share the layout from getItemLayoutId.
            return 0;
        }

    }

    //==============================CatHolder===================================================
    class BookCatHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.intro)
        TextView intro;

        @BindView(R.id.major)
        TextView major;

        @BindView(R.id.minor)
        TextView minor;

        @BindView(R.id.icon)
        ImageView icon;

        public BookCatHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills a category-style row. major and minor get an explicit visibility on every branch,
         * because a recycled row keeps the state of the previous book. For a cat with minors [A,
         * B], major shows the cat name and minor shows A. With empty minors, minor is hidden, and
         * with no cat both are hidden.
         */
        public void bind(BookListsBean bean) {
            title.setText(bean.title);
            author.setText(bean.author);
            intro.setText(bean.shortIntro);

            // Glide loads the cover asynchronously into icon, center-cropped and with a
            // cross-fade, bound to the fragment's context.
            Glide.with(BookLstFragment.this.getContext())
                    .load(bean.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            if (bean.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(bean.cat.name);

                if (bean.cat.minors != null && bean.cat.minors.size() > 0) {
                    minor.setText(bean.cat.minors.get(0).name);
                    minor.setVisibility(View.VISIBLE);
                } else {
                    minor.setVisibility(View.GONE);
                }

            } else {
                minor.setVisibility(View.GONE);
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(Object item) {
            // The cast relies on the adapter holding BookListsBean items, as BookAdapter's type
            // parameter declares.
            bind((BookListsBean) item);
        }
    }

    /**
     * Row for ranking lists (type 4). It shows the follower and chapter counts instead of an
     * intro, and bindRanked sets a rank badge separately.
     */
    class BookRangeHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.updated)
        TextView updated;

        @BindView(R.id.follow)
        TextView follow;

        @BindView(R.id.major)
        TextView major;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.rangeIcon)
        ImageView rangeIcon;


        public BookRangeHolder(View itemView) {
            super(itemView);
        }

        public void bind(BookListsBean bean) {
            title.setText(bean.title);
            author.setText(bean.author);
            // Both counts are joined with fixed text, so a follower count of 1200 shows as 1200
            // followed by the suffix.
            follow.setText(bean.latelyFollower + "人气");
            updated.setText("更新到第" + bean.chaptersCount + "章");

            Glide.with(BookLstFragment.this.getContext())
                    .load(bean.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);

            if (bean.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(bean.cat.name);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        // The first three positions get a rank badge
        public void bindRanked(BookListsBean book, int ranked) {
            // ranked is the 0-based adapter position, so position 1 takes ic_no2 and position 3 or
            // later hides the badge. Hiding it matters because a recycled row may still show a
            // badge from a top-three position.
            if (ranked < 3) {
                rangeIcon.setVisibility(View.VISIBLE);
                switch (ranked) {
                    case 0:
                        rangeIcon.setImageResource(R.drawable.ic_no1);
                        break;
                    case 1:
                        rangeIcon.setImageResource(R.drawable.ic_no2);
                        break;
                    case 2:
                        rangeIcon.setImageResource(R.drawable.ic_no3);
                        break;
                }
            } else {
                rangeIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(Object item) {
            bind((BookListsBean) item);
        }
    }


    /**
     * Row for tag lists (type 5). It is like the category row but has a single major label, and a
     * word count takes the place of the minor label.
     */
    class BookTagHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.intro)
        TextView intro;

        @BindView(R.id.wordCount)
        TextView wordCount;

        @BindView(R.id.major)
        TextView major;

        @BindView(R.id.icon)
        ImageView icon;


        public BookTagHolder(View itemView) {
            super(itemView);
        }

        public void bind(BookListsBean bean) {
            title.setText(bean.title);
            author.setText(bean.author);
            intro.setText(bean.shortIntro);

            Glide.with(BookLstFragment.this.getContext())
                    .load(bean.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            if (bean.cat != null) {
                major.setText(bean.cat.name);
                major.setVisibility(View.VISIBLE);

            } else {
                major.setVisibility(View.GONE);
            }
            // The count text is rebuilt on every bind, so a recycled row never keeps the previous
            // book's count.
            wordCount.setText(TextFormatUtils.formatCount(bean.wordcount) + "万字");
        }

        @Override
        public void bindData(Object item) {
            bind((BookListsBean) item);
        }
    }


    /**
     * Row for search results (type 7). Besides the book details it carries a CheckBox that both
     * shows and changes whether the book is on the shelf.
     */
    class BookSearchHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.intro)
        TextView intro;

        @BindView(R.id.add)
        CheckBox add;

        @BindView(R.id.wordCount)
        TextView wordCount;

        @BindView(R.id.major)
        TextView major;

        @BindView(R.id.icon)
        ImageView icon;


        public BookSearchHolder(View itemView) {
            super(itemView);
        }

        public void bind(final BookListsBean bean) {
            title.setText(bean.title);
            author.setText(bean.author);
            intro.setText(bean.shortIntro);
            wordCount.setText(TextFormatUtils.formatCount(bean.wordcount) + "万字");

            Glide.with(BookLstFragment.this.getContext())
                    .load(bean.cover)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);

            // Shelf state is read from CollectionManager on every bind rather than kept in the
            // row, so onResume's notifyDataSetChanged picks up changes made elsewhere.
            Boolean inShelf = CollectionManager.getInstance().containsBook(bean._id);
            // Detach the listener so restoring the checked state does not trigger it
            add.setOnCheckedChangeListener(null);
            add.setChecked(inShelf);//判断收藏状态
            // The label follows the checked state: checked shows the remove-from-shelf text and
            // unchecked shows the add text.
            if (inShelf)
                add.setText("移出书架");
            else
                add.setText("加入书架");

            // A new listener is attached after setChecked on each bind, so it captures this row's
            // bean rather than the one a recycled row last showed.
            add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking passes the book to presenter.loadBookDetail, while unchecking
                    // removes it from CollectionManager directly. Either way the label changes at
                    // once.
                    if (add.isChecked()) {
                        presenter.loadBookDetail(bean);
                        add.setText("移出书架");
                    } else {
                        CollectionManager.getInstance().removeBook(bean._id);
                        add.setText("加入书架");
                    }
                }
            });

            if (bean.cat != null) {
                major.setText(bean.cat.name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(Object item) {
            bind((BookListsBean) item);
        }
    }

    /**
     * Replaces the whole argument Bundle with a type 7 search, so any earlier keys are dropped,
     * and then calls presenter.loadBooks(0). If presenter is still null, nothing loads now and
     * only the new arguments remain.
     */
    public void searchByQuery(String query) {
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 7);
        arguments.putString("query", query);
        this.setArguments(arguments);
        if (presenter != null)
            presenter.loadBooks(0);
    }
}

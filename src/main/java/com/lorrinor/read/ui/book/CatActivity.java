/*
 * Shows the books of one category tag from the "tag" intent extra, with filter checkboxes and a
 * grid of sub-tags above a pull-to-refresh list. Checkbox and sub-tag clicks go to CatPresenter
 * through setSort, setOrder and setTag, and setBooks and appendBooks fill the list and switch
 * between it and an empty view. The sub-tag grid has one span per pixel of available width, and
 * computeSpans stores each tag's measured width in spanSizes, so spans must be computed before the
 * tags reach the adapter. Collapsing the app bar fades in a filter icon and disables
 * pull-to-refresh.
 */
package com.lorrinor.read.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidquery.util.AQUtility;
import com.bumptech.glide.Glide;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.util.ScreenUtils;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.utils.TextFormatUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CatActivity extends PullToRefreshRecyclerActivityView<CatPresenter> {
    @Override
    protected void injectComponent() {
        ((ActivityComponent)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cat_book_lst;
    }

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * A CheckBox flips its own state when clicked, so each case sets its whole group explicitly:
     * the tapped box stays checked even if it was already checked, and the others in its group are
     * cleared. The word-count boxes allCount, Count50, Count100 and Countmore100 map to sort
     * values 0 to 3, and hotSort and collectSort map to order values 1 and 2.
     */
    @OnClick({R.id.allCount, R.id.Count50, R.id.Count100, R.id.Countmore100, R.id.hotSort, R.id.allCat, R.id.collectSort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hotSort:
                hotSort.setChecked(true);
                collectSort.setChecked(false);
                presenter.setOrder(1);
                break;
            case R.id.collectSort:
                hotSort.setChecked(false);
                collectSort.setChecked(true);
                presenter.setOrder(2);
                break;
            case R.id.Count50:
                allCount.setChecked(false);
                Count50.setChecked(true);
                Count100.setChecked(false);
                Countmore100.setChecked(false);
                presenter.setSort(1);
                break;
            case R.id.Count100:
                allCount.setChecked(false);
                Count50.setChecked(false);
                Count100.setChecked(true);
                Countmore100.setChecked(false);
                presenter.setSort(2);
                break;
            case R.id.Countmore100:
                allCount.setChecked(false);
                Count50.setChecked(false);
                Count100.setChecked(false);
                Countmore100.setChecked(true);
                presenter.setSort(3);
                break;
            case R.id.allCount:
                allCount.setChecked(true);
                Count50.setChecked(false);
                Count100.setChecked(false);
                Countmore100.setChecked(false);
                presenter.setSort(0);
                break;
            case R.id.allCat:
                allCat.setChecked(true);
                // Going back to the initial tag needs the tag grid rebound, because each sub-tag's
                // checked state is read from presenter.isCurrentTag when it binds.
                presenter.setTag(presenter.initialTag);
                createTagAdapter().notifyDataSetChanged();
                break;
        }
    }


    @BindView(R.id.appBar)
    AppBarLayout appbar;
    @BindView(R.id.filterIcon)
    View filterIcon;
    @BindView(R.id.catLayout)
    View catLayout;
    @BindView(R.id.catLst)
    RecyclerView catLst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    void initAppBar() {
        refreshLayout.setDurationToCloseHeader(200);
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appbar.setExpanded(true);
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, so the icon is hidden. Otherwise
                // its alpha grows with how far the bar has scrolled; for example, offset -150 on a
                // 300 px bar gives 0.5.
                if (verticalOffset == 0) {
                    filterIcon.setVisibility(View.GONE);
                } else {
                    float alpha = ((float)Math.abs(verticalOffset)) / appBarLayout.getHeight();
                    filterIcon.setAlpha(alpha);
                    filterIcon.setVisibility(View.VISIBLE);
                }

                // Pull-to-refresh is only allowed while the app bar is fully expanded
                boolean atTop = isAtTop(getRefreshView(), getRecyclerView(), null);
                // Bottom differs from height whenever part of the bar is scrolled off, and then
                // refresh is switched off. It is switched back on only when the bar is fully shown
                // and the list is at its top, and is left unchanged otherwise.
                if (appBarLayout.getHeight() != appBarLayout.getBottom()) {
                    getRefreshView().setEnabled(false);
                } else if (atTop){
                    getRefreshView().setEnabled(true);
                }
            }
        });
    }

    TagAdapter tagAdapter;
    /**
     * Creates the sub-tag adapter once on catLst, starting empty. A tap selects that tag in the
     * presenter, rebinds the grid so only the current tag shows checked, and unchecks allCat.
     */
    protected BaseRecyclerAdapter createTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(catLst, new ArrayList<TagList.Tag>());
            tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TagList.Tag>() {
                @Override
                public void onItemClick(View v, TagList.Tag data, int position) {
                    presenter.setTag(data);
                    tagAdapter.notifyDataSetChanged();
                    allCat.setChecked(false);
                }
            });
        }
        return tagAdapter;
    }

    BookTagAdapter bookAdapter;
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (bookAdapter == null) {
            bookAdapter = new BookTagAdapter(getRecyclerView());
            bookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookListsBean>() {
                @Override
                public void onItemClick(View v, BookListsBean data, int position) {
                    BookDetialActivity.start(CatActivity.this, data._id);
                }

            });
        }
        return bookAdapter;
    }

    @Override
    protected int getRefreshMode() {
        return 1;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // The "tag" extra must be present, as start puts it there; its name is read for the title
        // without a null check.
        TagList.Tag data = (TagList.Tag) getIntent().getSerializableExtra("tag");
        appBarFragment = new AppBarFragment()
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setBackgroundColorRes(R.color.white).setTitle(data.name).setBackIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));


        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();
    }

    /**
     * Runs on every resume: it rebinds both adapters, gives catLst a fresh grid manager, and
     * recomputes spans for the tag's minors, overwriting the same spanSizes keys each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        createAdapter().notifyDataSetChanged();
        TagList.Tag data = (TagList.Tag) getIntent().getSerializableExtra("tag");
        catLst.setAdapter(createTagAdapter());
        catLst.setLayoutManager(createCatLayoutManager());
        showTags(data.minors);
    }

    /**
     * Passes the tag as a Serializable extra, which setupAppBar and onResume read back.
     */
    public static void start(Context context, TagList.Tag tag) {
        Intent intent = new Intent(context, CatActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(AQUtility.getContext());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.refresh();
    }

    public void setBooks(List<BookListsBean> books) {
        // Replaces the list contents; null or empty data shows the empty view, and anything else
        // shows the list again.
        createAdapter().setData(books);
        if (books == null || books.size() == 0) {
            initRecyclerView();
        } else {
            canLoadMore();
        }
    }

    public void appendBooks(List<BookListsBean> books) {
        createAdapter().addAll(books);
    }

    public void initRecyclerView() {
        // Hides the book list and shows the empty view, inflating the stub on first use.
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void inflateEmptyView() {
        if (emptyView instanceof ViewStub) {
            ((ViewStub)emptyView).setLayoutResource(R.layout.empty_search);
            // A ViewStub can be inflated only once, so emptyView is replaced by the inflated
            // layout and later instanceof checks skip this step.
            emptyView = ((ViewStub)emptyView).inflate();
        }
    }

    public void canLoadMore() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public boolean checkLoadMore() {
        // True only when the book adapter holds at least one book.
        return createAdapter().getData() != null && createAdapter().getData().size() > 0;
    }

    /**
     * Span count for each sub-tag position, filled by computeSpans and read by the grid's span
     * lookup.
     */
    HashMap<Integer, Integer> spanSizes = new HashMap<Integer, Integer>();
    int getSpanSize(int position) {
        return spanSizes.get(position);
    }

    protected RecyclerView.LayoutManager createCatLayoutManager() {
        return createGridLayoutManager(AQUtility.getContext());
    }

    protected RecyclerView.LayoutManager createGridLayoutManager(Context context) {
        // The span count equals the available width in pixels, so a span size is simply a width in
        // pixels.
        GridLayoutManager manager = new GridLayoutManager(context, getAvailableWidth());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return CatActivity.this.getSpanSize(position);
            }
        });
        return manager;
    }

    int availableWidth;
    int getAvailableWidth() {
        // Computed once and cached, with 0 meaning not yet computed: screen width less 50 dp less
        // the measured width of a filter item showing the text 全部.
        if (availableWidth == 0) {
            availableWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(this, 50.0F) - measureTextWidth("全部");
        }
        return availableWidth;
    }

    void showTags(List<TagList.Tag> tags) {
        // With no sub-tags the whole filter area is hidden; otherwise spans are stored before
        // setData so the lookup has an entry for every position.
        if (tags == null || tags.size() <= 0) {
            catLayout.setVisibility(View.GONE);
        } else {
            computeSpans(tags);
            createTagAdapter().setData(tags);
        }
    }

    // Gives every tag a span equal to its measured width, one span per pixel of the row
    void computeSpans(List<TagList.Tag> tags) {
        int position;
        // width is the space still free in the current row, in pixels.
        int width = getAvailableWidth();
        for (position = 0; position < tags.size(); ++position) {
            int textWidth = measureTextWidth(tags.get(position).name);
            // A tag that does not fit the rest of the row goes to the next row. With 600 available
            // and names 250, 250 and 200 wide, the first two take 250 each and leave 100, so the
            // third overflows, gets span 200 and leaves 400 in its new row.
            if (textWidth > width) {
                if (position > 0) {
                    int previousSpan = spanSizes.get(position - 1);
                    if (width + previousSpan > availableWidth) {
                        previousSpan = availableWidth;
                    }
                    spanSizes.put(position - 1, previousSpan);
                    // Math.min caps a tag wider than a whole row at availableWidth, so no span
                    // exceeds the grid's span count.
                    spanSizes.put(position, Math.min(textWidth, availableWidth));
                } else {
                    // When the first tag alone is wider than the row, it takes the full row and
                    // width becomes 0, so the next tag starts a new row.
                    spanSizes.put(position, width);
                }
                // An overflowing tag starts a new row, so the remaining width is a full row less
                // the span of that tag.
                width = availableWidth - spanSizes.get(position);
            } else {
                // A tag that fits exactly, with textWidth equal to width, stays in the current
                // row.
                spanSizes.put(position, textWidth);
                width -= textWidth;
            }
        }
    }

    CheckBox measureCheckBox;
    /**
     * Measures the width that the filter item layout, which the tag rows also use, needs for the
     * text. The view is inflated once without a parent, and both dimensions are measured with an
     * at-most limit of 3000 px, so wider text is capped there.
     */
    int measureTextWidth(String text) {
        if (measureView == null) {
            measureView = LayoutInflater.from(this).inflate(R.layout.item_filter, null);
            measureCheckBox = (CheckBox) measureView.findViewById(R.id.item);
        }
        measureCheckBox.setText(text);
        measureView.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        return measureView.getMeasuredWidth();
    }
    View measureView;

    class TagAdapter extends BaseRecyclerAdapter<TagList.Tag, QueryHolder> {
        public TagAdapter(RecyclerView recyclerView, List<TagList.Tag> data) {
            super(recyclerView, data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_filter;
        }

        @Override
        protected QueryHolder createHolder(View v, int viewType) {
            return new QueryHolder(v);
        }

        @Override
        protected void bindHolder(QueryHolder holder, int position, int viewType, boolean isItem) {
            holder.bindData((TagList.Tag) getData().get(position));
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class QueryHolder extends BaseViewHolder<TagList.Tag> {
        @BindView(R.id.item)
        CheckBox item;
        public QueryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TagList.Tag t) {
            item.setText(t.name);
            // The checked state comes from the presenter, which is why tag changes call
            // notifyDataSetChanged instead of toggling boxes here.
            item.setChecked(presenter.isCurrentTag(t));
        }
    }

    class BookTagAdapter extends BaseRecyclerAdapter<BookListsBean, BookTagHolder> {
        public BookTagAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_book_tag_lst;
        }

        @Override
        protected BookTagHolder createHolder(View v, int viewType) {
            return new BookTagHolder(v);
        }

        @Override
        protected void bindHolder(BookTagHolder holder, int position, int viewType, boolean isItem) {
            holder.bindData((BookListsBean) getData().get(position));
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class BookTagHolder extends BaseViewHolder<BookListsBean> {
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

        @Override
        public void bindData(BookListsBean t) {
            title.setText(t.title);
            author.setText(t.author);
            intro.setText(t.shortIntro);
            // Loads the cover with Glide, center-cropped and cross-faded, using the row's own
            // context.
            Glide.with(intro.getContext())
                    .load(t.cover)
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(icon);

            // The category label is hidden for books without a cat.
            if (t.cat != null) {
                major.setText(t.cat.name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            wordCount.setText(TextFormatUtils.formatCount(t.wordcount) + "万字");

        }
    }


    /**
     * Word-count filter group; each click in this group leaves only the tapped box checked.
     */
    @BindView(R.id.allCount)
    CheckBox allCount;
    @BindView(R.id.Count50)
    CheckBox Count50;
    @BindView(R.id.Count100)
    CheckBox Count100;
    @BindView(R.id.Countmore100)
    CheckBox Countmore100;

    /**
     * hotSort and collectSort form the order group; allCat is unchecked by any sub-tag tap and
     * checked again by its own click.
     */
    @BindView(R.id.hotSort)
    CheckBox hotSort;
    @BindView(R.id.allCat)
    CheckBox allCat;
    @BindView(R.id.collectSort)
    CheckBox collectSort;
    AppBarFragment appBarFragment;
}

package com.lorrinor.read.ui.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.mvp.util.ScreenUtils;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热拼搜索框
 */
public class HotwordFragment extends PullToRefreshRecyclerFragmentView<HotwordPresenter> {
    TextView measureText;                    // 计算宽度的文本框
    View measureView;                // 计算宽度的view
    @BindView(R.id.hotHeader)
    View hotHeader;
    @BindView(R.id.hotList)
    RecyclerView hotList;        // 热分排行榜
    HotTagAdapter tagAdapter;
    int contentWidth;        // 内容宽度
    HotRankAdapter rankAdapter;
    /**
     * Grid span for each tag position, in pixels. layoutTags fills it and getSpanSize reads it for
     * every position.
     */
    HashMap<Integer, Integer> spanSizes = new HashMap<>();

    public static HotwordFragment newInstance() {
        HotwordFragment fragment = new HotwordFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadSearchHistory();
    }

    /**
     * 显示排行
     *
     * @param hots 热分的搜索
     */
    void showRank(List<String> hots) {
        getRankAdapter().setData(hots);
    }

    /**
     * 设置懒加载
     */
    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Loads history only when the fragment is shown, injected and its view exists, so hidden
        // or unbuilt instances do nothing.
        if (isVisibleToUser && presenter != null && isViewReady()) {
            presenter.loadSearchHistory();
        }
    }

    /**
     * 获取排行Adapter
     */
    HotRankAdapter getRankAdapter() {
        if (rankAdapter == null) {
            rankAdapter = new HotRankAdapter(hotList);
        }
        return rankAdapter;
    }

    /**
     * 获取内容的宽度
     */
    int getContentWidth() {
        if (contentWidth == 0) {
            // Screen width minus padding_small on both sides, e.g. 1080 − 2×16 = 1048. Zero means
            // not yet computed.
            contentWidth = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        }
        return contentWidth;
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // Ignored before injection or before the view is ready. Otherwise it shows the refresh
        // indicator and reloads both hot words and history.
        if (presenter != null && isViewReady()) {
            beginRefresh();
            presenter.loadHotWords();
            presenter.loadSearchHistory();
        }
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return createLayoutManager(getContext());
    }

    /**
     * 获取标签列表的adapter
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new HotTagAdapter(getRecyclerView(), new ArrayList<>());
            tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    // Hot tags only post the name. Unlike ranked words and suggestions, they write
                    // no search history here.
                    EventPoster.postName(data);
                }
            });
        }
        return tagAdapter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hotword;
    }

    /**
     * 测量标签宽度
     */
    int measureTagWidth(String keyword) {
        if (measureView == null) {
            // One detached item view is inflated once and reused to measure every tag off-screen.
            measureView = LayoutInflater.from(getContext()).inflate(R.layout.item_seach_hos, null);
            measureText = (TextView) measureView.findViewById(R.id.query);
        }
        measureText.setText(keyword);
        // The limit is contentWidth − 10 and the 10 is added back, so a tag never spans more than
        // contentWidth. For 1048: limit 1038, result at most 1048.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getContentWidth() - 10, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
        measureView.measure(widthSpec, heightSpec);
        int measureWidth = measureView.getMeasuredWidth() + 10;
        return measureWidth;
    }

    /**
     * 创建布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // There is one span per pixel of content width, so a tag's span equals its measured width
        // and tags pack into rows like a flow layout.
        GridLayoutManager layoutManager = new GridLayoutManager(context, getContentWidth());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return HotwordFragment.this.getSpanSize(position);
            }
        });

        return layoutManager;
    }

    /**
     * 显示标签
     */
    void showTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            // Spans must be recorded before the adapter gets the data, because the grid asks
            // getSpanSize for every new position.
            layoutTags(tags);           // 布局标签
            getAdapter().setData(tags);
        } else {
            // An empty list clears the tags but leaves old span entries, which the next layoutTags
            // overwrites.
            getAdapter().setData(new ArrayList<>());
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        contentWidth = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;

        getRecyclerView().setAdapter(getAdapter());
        hotList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotList.setAdapter(getRankAdapter());
        // Tapping a ranked word posts it and moves it to the front of the history, keeping one
        // copy per term.
        getRankAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data, int position) {
                //搜索
                EventPoster.postName(data);
                List<String> histories = CacheManager.getInstance().loadSearchHistory();
                if (histories == null) {
                    histories = new ArrayList<>();
                } else {
                    histories.remove(data);
                }
                histories.add(0, data);
                CacheManager.getInstance().saveSearchHistory(histories);
            }
        });
    }

    /**
     * 布局排行标签
     */
    void layoutTags(List<String> tags) {
        // w is the width left in the current row. A tag that fits takes its own width and shrinks
        // w. One that doesn't fit resets w to contentWidth, and the previous tag's span becomes
        // contentWidth only when w plus that span exceeds it. E.g. width 1000, tags 400, 500, 300:
        // spans stay 400, 500, 300 and w goes 600, 100, then 1000.
        int w = getContentWidth();
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            int tw = measureTagWidth(tag);
            if (tw > w) {
                if (i > 0) {
                    int last = spanSizes.get(i - 1);
                    if (w + last > contentWidth) {
                        last = contentWidth;
                    }
                    spanSizes.put(i - 1, last);
                    spanSizes.put(i, tw);
                } else {
                    // A first tag wider than the row is capped at the full row width.
                    spanSizes.put(i, w);
                }
                w = contentWidth;
            } else {
                spanSizes.put(i, tw);
                w -= tw;
            }
        }
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initComponent() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    int getSpanSize(int position) {
        // The stored span is unboxed, so a position without an entry throws NullPointerException.
        return spanSizes.get(position);
    }

    /**
     * 清楚搜索历史
     */
    @OnClick(R.id.clear)
    void hot() {
        // History is cleared by saving an empty list rather than null, then reloaded through the
        // presenter.
        CacheManager.getInstance().saveSearchHistory(new ArrayList<String>());
        presenter.loadSearchHistory();
    }

    class HotTagAdapter extends BaseRecyclerAdapter {

        public HotTagAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, data);
        }

        @Override
        protected BaseViewHolder createHolder(View view, int viewType) {
            return createQueryHolder(view, viewType);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean forHeader) {
            bindQueryHolder((QueryHolder) holder, position, viewType, forHeader);
        }

        protected QueryHolder createQueryHolder(View view, int viewType) {
            return new QueryHolder(view);
        }

        protected void bindQueryHolder(QueryHolder qh, int position, int viewType, boolean forHeader) {
            qh.setQuery((String) getData().get(position));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_seach_hos;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class QueryHolder extends BaseViewHolder {
        @BindView(R.id.query)
        TextView query;

        public QueryHolder(View itemView) {
            super(itemView);
        }

        public void setQuery(String q) {
            query.setText(q);
        }

        @Override
        public void bindData(Object data) {
            setQuery((String) data);
        }
    }

    class HotHolder extends BaseViewHolder {
        @BindView(R.id.no)
        TextView no;
        @BindView(com.ly.adpoymer.R.id.title)
        TextView title;

        public HotHolder(View itemView) {
            super(itemView);
        }

        public void bindRank(int position, String rank) {
            // The first three ranks each get their own background and all later ranks share
            // bg_hot_0. The number shown is the 1-based rank.
            switch (position) {
                case 0:
                    no.setBackgroundResource(R.drawable.bg_hot_1);
                    break;

                case 1:
                    no.setBackgroundResource(R.drawable.bg_hot_2);
                    break;

                case 2:
                    no.setBackgroundResource(R.drawable.bg_hot_3);
                    break;

                default:
                    no.setBackgroundResource(R.drawable.bg_hot_0);
                    break;
            }
            no.setText((position + 1) + "");
            title.setText(rank);
        }

        public void bindEmpty(String emptyText) {

        }

        @Override
        public void bindData(Object data) {
            bindEmpty((String) data);
        }
    }

    class HotRankAdapter extends BaseRecyclerAdapter {

        public HotRankAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected BaseViewHolder createHolder(View view, int viewType) {
            return createHotHolder(view, viewType);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int viewType, boolean forHeader) {
            bindHotHolder((HotHolder) holder, position, viewType, forHeader);
        }

        protected HotHolder createHotHolder(View view, int viewType) {
            return new HotHolder(view);
        }

        protected void bindHotHolder(HotHolder qh, int position, int viewType, boolean forHeader) {
            // The position is passed along so the badge reflects the item's place in the list.
            qh.bindRank(position, (String) getData().get(position));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_hot;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

}

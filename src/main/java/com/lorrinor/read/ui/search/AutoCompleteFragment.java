package com.lorrinor.read.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.EventPoster;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动完成
 */
public class AutoCompleteFragment extends PullToRefreshRecyclerFragmentView<AutoCompletePresenter> {
    /**
     * Created lazily by getAdapter; showSuggestions and setupViews both go through that method, so
     * one instance serves the list and the click listener.
     */
    AutoCompleteAdapter adapter;

    /**
     * 创建自动完成的实例
     */
    public static AutoCompleteFragment newInstance(String query) {
        // The query lives in the arguments Bundle. updateQuery writes back into it, so the
        // fragment must be created here or getArguments() is null there.
        AutoCompleteFragment fragment = new AutoCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新自动提示数据
     */
    void showSuggestions(List<String> tags) {
        // A null or empty result leaves the previous suggestions on screen instead of clearing the
        // list.
        if (tags != null && tags.size() > 0) {
            getAdapter().setData(tags);
        }
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 获取adapter —— 列表数据适配器
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AutoCompleteAdapter(getRecyclerView(), new ArrayList<>());
            // Tapping a suggestion posts it as the chosen name and moves it to the front of the
            // saved search history.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    EventPoster.postName(data); // 将数据分发出去
                    List<String> histories = CacheManager.getInstance().loadSearchHistory();
                    if (histories == null) {
                        histories = new ArrayList<>();
                    } else {
                        // Removing the existing entry before inserting at 0 keeps each term once,
                        // newest first. A null history starts a new list.
                        histories.remove(data);
                    }
                    histories.add(0, data);
                    CacheManager.getInstance().saveSearchHistory(histories);// 更新之前的搜索历史
                }
            });
        }
        return adapter;
    }
    ///////////////////////////////////////////////////////////////////////////
    // 布局内容绑定
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutRes() {
        return R.layout.recyclerview_verticalscroll;
    }

    /**
     * 初始化列表内容
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        getRecyclerView().setAdapter(getAdapter());      // 将数据绑定到列表上
    }

    /**
     * 更新查询
     */
    public void updateQuery(String query) {
        // The Bundle always holds the latest text. Loading runs only once the presenter has been
        // injected.
        getArguments().putString("query", query);
        if (presenter != null) {
            presenter.loadAutoComplete(query);
        }
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initComponent() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    class AutoCompleteAdapter extends BaseRecyclerAdapter {

        public AutoCompleteAdapter(RecyclerView recyclerView, List<String> data) {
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
            // Items are Strings; the cast fails for any other element type.
            qh.setQuery((String) getData().get(position));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_seach_text;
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

}

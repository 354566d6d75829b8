package com.lorrinor.read.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.util.KeyboardUtils;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.toolbar.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends ActivityView<SearchActivityPresenter> {
    public static void start(Context context, String query) {
        // Only QUERY is set here, so without LIST equal to 1 the activity fills the box but
        // doesn't search.
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("QUERY", query));
    }

    SearchToolbar searchBar;
    TransAppBarFragment appBarFragment;
    HotwordFragment hotwordFragment;
    AutoCompleteFragment autoCompleteFragment;
    BookLstFragment bookListFragment;

    Fragment currentFragment;
    String query;
    /**
     * Fires on every edit while bound. Empty text refreshes the hot words and returns to them. Any
     * other text shows suggestions and reloads them for each change.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {// 当内容为空时，自动刷新界面
                if (currentFragment != hotwordFragment) {
                    hotwordFragment.refresh();
                    switchFragment(currentFragment, hotwordFragment);
                }
            } else {// 当框里面有内容的话，自动转到自动提示界面
                if (currentFragment != autoCompleteFragment) {
                    switchFragment(currentFragment, autoCompleteFragment);
                }
                autoCompleteFragment.updateQuery(s.toString());
            }
        }
    };

    private void switchFragment(Fragment from, Fragment to) {
        // 搜索结果列表不需要显示appbar
        if (to instanceof BookLstFragment) {
            // INVISIBLE keeps the bar's space in the layout, unlike GONE.
            appBarFragment.getBarView().setVisibility(View.INVISIBLE);
        } else {
            appBarFragment.getBarView().setVisibility(View.VISIBLE);
        }
        FragmentManager fm = getSupportFragmentManager();
        // Fragments are tagged by class name here and in initViews, so only one fragment per class
        // can be found by tag.
        String toKey = to.getClass().getName();
        // 显示出to的view, 隐藏from的view
        if (fm.findFragmentByTag(toKey) != null) {
            // 4099: 淡入淡出的切换效果
            fm.beginTransaction().hide(from).show(to).setTransition(4099).commit();
        } else {
            fm.beginTransaction()
                    .hide(from)
                    .add(R.id.fragment_container, to, toKey)
                    .commit();
        }
        // Updated last. The watcher and searchBook compare against it to skip switching to the
        // fragment already shown.
        currentFragment = to;
    }

    /**
     * 解除搜索控件的绑定
     */
    private void unbindSearch() {
        searchBar.getSearchEdit().removeTextChangedListener(searchWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(null);
    }

    /**
     * 绑定搜索控件
     */
    private void bindSearch() {
        // 优先移除
        searchBar.getSearchEdit().removeTextChangedListener(searchWatcher);
        // 添加文本改变监听事件
        searchBar.getSearchEdit().addTextChangedListener(searchWatcher);
        // 设置点击的事件
        searchBar.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {// 键盘的发送键或回车键
            @Override
            public boolean onEditorAction(TextView view, int id, KeyEvent event) {
                // Returns true, consuming the event, only for the send action or an Enter key
                // event. Other actions pass through.
                boolean ret = false;

                if (id == EditorInfo.IME_ACTION_SEND) {
                    // 处理搜索事件
                    performSearch();
                    ret = true;
                } else if (event != null) {
                    // 回车建
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        performSearch();
                        ret = true;
                    }
                }

                return ret;
            }
        });
    }

    @Override
    protected void setupComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so searchBook receives NameEvent on the main
        // thread. It is unregistered in onDestroy before super.
        RxBus.get().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in onResume, see this intent.
        // LIST equal to 1 searches at once.
        setIntent(intent);
        int list = getIntent().getIntExtra("LIST", 0);
        if (list == 1) {
            query = getIntent().getStringExtra("QUERY");
            searchBar.getSearchEdit().setText(query);
            if (!TextUtils.isEmpty(query)) {
                searchBar.getSearchEdit().setSelection(query.length());
            }
            performSearch();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored non-empty query makes onResume skip the intent, so a recreated activity
        // doesn't repeat its search.
        query = savedInstanceState.getString("QUERY");
    }

    @Override
    public void onResume() {
        super.onResume();
        // bindSearch removes the watcher before adding it, so calling it on every resume never
        // registers it twice.
        bindSearch();
        // The intent is read only while query is empty. Text is set after bindSearch, so the
        // watcher switches to suggestions when it isn't empty.
        if (TextUtils.isEmpty(query)) {
            query = getIntent().getStringExtra("QUERY");
            searchBar.getSearchEdit().setText(query);
            if (!TextUtils.isEmpty(query)) {
                searchBar.getSearchEdit().setSelection(query.length());
            }
            int list = getIntent().getIntExtra("LIST", 0);
            if (list == 1) {
                performSearch();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("QUERY", query);
        super.onSaveInstanceState(outState);
    }

    /**
     * 将输入框的书名作为搜索的内容，搜索书籍，转到BookLstFragment中显示书籍
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void searchBook(EventPoster.NameEvent event) {
        // 隐藏搜索框的软键盘
        KeyboardUtils.hideSoftInput(searchBar.getSearchEdit());
        // The watcher is detached while the text is replaced; otherwise setText would switch to
        // and load suggestions for the chosen name.
        unbindSearch(); // 解绑搜索文本改变事件
        query = event.name;
        searchBar.getSearchEdit().setText(event.name);
        bindSearch();// 重新绑定搜索文本改变事件
        if (!TextUtils.isEmpty(query)) {
            searchBar.getSearchEdit().setSelection(query.length()); // 将光标移动最后面
        }
        // Created once with the first name. Later searches reuse it and pass the new name to
        // search.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newInstanceForSearch(event.name);
        }
        if (currentFragment != bookListFragment) {
            switchFragment(currentFragment, bookListFragment);// 转到书籍列表搜索
        }
        bookListFragment.searchByQuery(event.name);
    }

    /**
     * 执行搜索，将搜索的内容保存到搜索历史
     */
    public void performSearch() {
        // This local shadows the field, which searchBook sets. Empty text does nothing.
        String query = searchBar.getSearchEdit().getText().toString();
        if (!TextUtils.isEmpty(query)) {
            // 搜索
            searchBook(new EventPoster.NameEvent(query));
            // 添加搜索历史记录
            List<String> histories = CacheManager.getInstance().loadSearchHistory();
            if (histories == null) {
                histories = new ArrayList<>();
            } else {
                // Remove, then insert at 0: each term is kept once, newest first. A null history
                // starts a new list.
                histories.remove(query);
            }
            histories.add(0, query);
            CacheManager.getInstance().saveSearchHistory(histories);
        }
    }

    /**
     * 初始化views
     */
    void initViews() {
        searchBar = new SearchToolbar();
        appBarFragment = searchBar.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        }).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();
        hotwordFragment = HotwordFragment.newInstance();
        // Created with an empty query so its arguments Bundle exists before updateQuery writes to
        // it.
        autoCompleteFragment = AutoCompleteFragment.newInstance("");
        // Tagged with the class name so switchFragment finds it when returning from another
        // fragment.
        String toKey = hotwordFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, hotwordFragment, toKey)
                .commit();
        // Must name the fragment just placed, because the watcher and switchFragment start from
        // it.
        currentFragment = hotwordFragment;
    }
}

/*
 * Search screen that hosts a search toolbar and swaps one child fragment in a shared container.
 * The choices are hot words when the text is empty, autocomplete while the user types, and a book
 * list after a search. The text watcher and the editor action listener drive the switches, and
 * currentFragment records what is shown so that switchFragment knows what to hide. Searches arrive
 * either from the toolbar, through submitSearch, or as RxBus NameEvent posts, and both paths go
 * through searchBook. A non-empty submitted search is also saved at the front of the CacheManager
 * history.
 */
package com.lorrinor.read.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.ViewPagerUtils;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.EventPoster.NameEvent;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.main.ResultCallback;
import com.lorrinor.read.ui.toolbar.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

public class  SearchFragment extends FragmentView<SearchFragmentPresenter> implements ResultCallback {

    SearchToolbar searchBar;

    /**
     * Holds the last query passed to searchBook; onSaveInstanceState writes it under the key
     * "QUERY".
     */
    String query;

    TransAppBarFragment appBarFragment;

    HotwordFragment hotwordFragment;
    AutoCompleteFragment autoCompleteFragment;

    BookLstFragment bookListFragment;

    /**
     * The child fragment currently shown in fragment_container. switchFragment hides it and then
     * points it at the new target, and the watcher and searchBook compare against it so they do
     * not switch to the fragment already shown.
     */
    Fragment currentFragment;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text returns to the hot-word list and refreshes it first. Typing shows
            // autocomplete and passes the whole current text on every change, even when
            // autocomplete is already showing.
            if (TextUtils.isEmpty(s)) {
                if (currentFragment != hotwordFragment) {
                    hotwordFragment.refresh();
                    switchFragment(currentFragment, hotwordFragment);
                }
            } else {
                if (currentFragment != autoCompleteFragment) {
                    switchFragment(currentFragment, autoCompleteFragment);
                }
                autoCompleteFragment.updateQuery(s.toString());
            }
        }
    };

    /**
     * 切换到另外的Fragment
     *
     * @param fragmentTo
     */
    private void switchFragment(Fragment currentFragment, Fragment fragmentTo) {
        // Showing results hides the toolbar's cancel control.
        if (fragmentTo instanceof BookLstFragment) {
            searchBar.setCancelVisible(false);
        }
        FragmentManager manager = getChildFragmentManager();
        // The class name serves as the tag, so each fragment class is added to the container at
        // most once, and later switches only hide and show.
        String tag = fragmentTo.getClass().getName();
        Fragment to = manager.findFragmentByTag(tag);
        if (to != null) {
            manager.beginTransaction().hide(currentFragment)
                    .show(fragmentTo).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } else {
            // On the first visit the target is added under its tag while the previous fragment is
            // hidden, not removed, so that fragment keeps its state for a later show.
            manager.beginTransaction().hide(currentFragment).add(R.id.fragment_container, fragmentTo, tag).commit();
        }
        this.currentFragment = fragmentTo;
    }

    private void removeSearchListeners() {
        // Detaching the watcher lets searchBook set the text without the watcher switching to
        // autocomplete.
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(null);
    }

    private void addSearchListeners() {
        // Removing the watcher first stops it from being registered twice, because both onResume
        // and searchBook call this method.
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().addTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An actionId of 4 or an Enter key event submits the search. Returning true
                // consumes the event, and anything else is left to the editor.
                if (actionId == 4 || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        addSearchListeners();
        // The app bar's primary and secondary views are hidden on every resume, not only the first
        // time.
        appBarFragment.getPrimaryView().setVisibility(View.GONE);
        appBarFragment.getSecondaryView().setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Mirrors the call made on the same object with this fragment in onCreate.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding this fragment reruns onResult, which refreshes the hot words only when
        // they are the visible child.
        onResult();
    }

    @Override
    public void onResult() {
        // isVisible is false while the fragment is hidden, so the hide half of onHiddenChanged
        // skips the refresh. rootView is checked so that no refresh runs before the views exist.
        if (isVisible() && isAdded()) {
            if (rootView != null && currentFragment != null && currentFragment instanceof HotwordFragment) {
                ((HotwordFragment) currentFragment).refresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets RxBus deliver NameEvent posts to searchBook on the main thread.
        RxBus.get().register(this);
    }

    @Override
    protected void initViews() {
        searchBar = new SearchToolbar();
        // The right-hand toolbar click submits the search the same way the keyboard action does.
        appBarFragment = searchBar
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitSearch();
                    }
                })
                .setType(2).build();

        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment)
                .commit();

        hotwordFragment = HotwordFragment.newInstance();
        // Autocomplete starts with an empty query and is added to the container only on the first
        // non-empty text.
        autoCompleteFragment = AutoCompleteFragment.newInstance("");
        String tag = hotwordFragment.getClass().getName();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, hotwordFragment, tag).commit();
        // This must match what was just placed in the container, because switchFragment hides
        // currentFragment.
        currentFragment = hotwordFragment;
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }


    public void submitSearch() {

        String search = searchBar.getSearchEdit().getText().toString();
        // Empty input is ignored: nothing is searched, and the history is unchanged.
        if (!TextUtils.isEmpty(search)) {
            searchBook(new NameEvent(search));

            // The history is kept most recent first, without duplicates. For example, a history of
            // [b, a] followed by a search for a becomes [a, b], and a missing history starts as a
            // new list.
            List<String> hotWordLst = CacheManager.getInstance().loadSearchHistory();
            if (hotWordLst == null) {
                hotWordLst = new ArrayList<String>();
            } else {
                hotWordLst.remove(search);
            }
            hotWordLst.add(0, search);
            CacheManager.getInstance().saveSearchHistory(hotWordLst);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("QUERY", query);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void searchBook(NameEvent event) {


        // searchBook is reached both from submitSearch and from posted NameEvents, so the keyboard
        // is hidden on both paths.
        ViewPagerUtils.hideKeyboard(searchBar.getSearchEdit());

        // Listeners are detached while the text is set, so this programmatic change does not
        // trigger autocomplete, and are then reattached.
        removeSearchListeners();
        query = event.name;
        searchBar.getSearchEdit().setText(event.name);
        addSearchListeners();


        if(!TextUtils.isEmpty(query)){
            // Moves the cursor to the end of the inserted text. For example, after the query "abc"
            // the cursor sits at position 3.
            searchBar.getSearchEdit().setSelection(query.length());
        }

        // The result list is created once, with the first query. Later searches reuse it.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newInstanceForSearch(event.name);
        }
        if (currentFragment != bookListFragment) {
            switchFragment(currentFragment, bookListFragment);
        }


        // Runs on every search, including the one that just created the list with the same name.
        bookListFragment.searchByQuery(event.name);

    }

}

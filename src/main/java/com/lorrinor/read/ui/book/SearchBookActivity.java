/*
 * Shows search results for the "QUERY" intent extra: onCreate installs a search toolbar and a
 * BookLstFragment built for that query, and onResume fills the toolbar's search field with the
 * query. Tapping the field opens SearchActivity with the same query and finishes this screen, so
 * the results screen is replaced rather than left underneath.
 */
package com.lorrinor.read.ui.book;

import android.os.Bundle;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.search.SearchActivity;
import com.lorrinor.read.ui.toolbar.SearchToolbar;

public class SearchBookActivity extends ActivityView<SearchPresenter> {
    @Override
    protected void injectComponent() {
        ((ActivityComponent)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
    }

    void initFragments() {
        appBarBuilder = new SearchToolbar();

        appBarBuilder.setSuppressListeners(true);
        TransAppBarFragment fragment = appBarBuilder.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, fragment)
                .commit();

        // The list fragment is built once per activity instance; later calls reuse it instead of
        // creating a new search fragment.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newInstanceForSearch(getIntent()
                    .getStringExtra("QUERY"));
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, bookListFragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // appBarBuilder is assigned in initFragments from onCreate, so it is non-null by the time
        // onResume runs.
        appBarBuilder.getSearchEdit().setText(getIntent().getStringExtra("QUERY"));
        appBarBuilder.getSearchEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(SearchBookActivity.this, getIntent().getStringExtra("QUERY"));
                finish();
            }
        });
    }

    /**
     * The toolbar builder is kept so that onResume can reach its search field after onCreate has
     * built it.
     */
    SearchToolbar appBarBuilder;
    BookLstFragment bookListFragment;

}

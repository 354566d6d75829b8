package com.lorrinor.read.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.bookshelf.BookshelfFragment;
import com.lorrinor.read.ui.recommend.BookRecommendFragment;
import com.lorrinor.read.ui.search.SearchFragment;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.UserInfo;

/**
 * The home screen: four tabs (shelf, store, find, me) over one fragment each. A tab's fragment is
 * made when the tab is first shown and told (ResultCallback) each time it is selected.
 */
public class MainActivity extends ActivityView<MainPresenter> {
    static final String EXTRA_TAB = "tab";
    static final int TAB_SHELF = 0;
    static final int TAB_RECOMMEND = 1;
    static final int TAB_SEARCH = 2;
    static final int TAB_USER = 3;
    /** The tabs' fragments, in the order of MainPresenter's tab titles. */
    static final Class<?>[] TAB_FRAGMENTS = {
            BookshelfFragment.class, BookRecommendFragment.class, SearchFragment.class, UserFragment.class
    };

    CommonTabLayout tabLayout;
    int currentPage = -1;

    public static void startMain(Context context) {
        startMainAtTab(context, TAB_SHELF);
    }

    public static void startMainAtRecommend(Context context) {
        startMainAtTab(context, TAB_RECOMMEND);
    }

    public static void startMainAtSearch(Context context) {
        startMainAtTab(context, TAB_SEARCH);
    }

    /** Brings the home screen to the front (closing the screens above it) at the given tab. */
    public static void startMainAtTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected void initView() {
        tabLayout = (CommonTabLayout) findViewById(R.id.main_tabs);
        tabLayout.setTabData(presenter.getTabItems());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        setCurrentPage(getIntent().getIntExtra(EXTRA_TAB, TAB_SHELF));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        presenter.loadAdConfig();
        presenter.checkAppVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setCurrentPage(intent.getIntExtra(EXTRA_TAB, currentPage));
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /** Shows the tab's fragment (made on first use), hides the others, and tells it it was selected. */
    public void setCurrentPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            String tag = TAB_FRAGMENTS[i].getName();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (i == page && fragment == null) {
                transaction.add(R.id.main_container, Fragment.instantiate(this, tag), tag);
            } else if (i == page) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        currentPage = page;
        tabLayout.setCurrentTab(page);
        notifyTab(page);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void notifyTab(int page) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENTS[page].getName());
        if (fragment instanceof ResultCallback) {
            ((ResultCallback) fragment).onResult();
        }
    }

    /** The Me tab shows the user: it is told to refresh. */
    public void showUserInfo(UserInfo.User user) {
        notifyTab(TAB_USER);
    }

    public void refreshBookshelf() {
        notifyTab(TAB_SHELF);
    }

    public void handleAdFreeConfig(AdFreeConfig config) {
        XApplication.getInstance().setAdFreeConfig(config);
    }

    /** Closes every screen of the app. */
    public void exitApp() {
        finishAffinity();
    }

    /** After a sign-in the server's shelf is merged into the local one. */
    @Subscribe(tags = {@Tag("after_login")})
    public void onLogin(Object user) {
        presenter.loadUserData(user instanceof UserInfo ? (UserInfo) user : null);
    }

    /** A newer version was found: offer it (always when forced, else once per version code). */
    @Subscribe(tags = {@Tag("has_new_version")})
    public void onNewVersion(Version version) {
        presenter.onVersionFound(version);
    }
}

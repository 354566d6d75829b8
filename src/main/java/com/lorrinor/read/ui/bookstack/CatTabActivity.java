/*
 * Activity that shows two tag pages, male and female, in a ViewPager whose tabs live in a
 * segment-tab app bar with a back-button footer. onCreate registers with RxBus and builds the
 * tabs, and onDestroy unregisters. Tab taps set the pager's page and pager swipes call selectTab
 * on the shared appBarBuilder, so the two stay in step. The adapter serves pages from
 * tagFragments, which setupTabs fills once.
 */
package com.lorrinor.read.ui.bookstack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.SegmentTabAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

public class CatTabActivity extends ActivityView<CatTabActivityPresenter> {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    /**
     * Held as a field so the page listener can reach the same builder that made the app bar.
     */
    SegmentTabAppBarFragment appBarBuilder = new SegmentTabAppBarFragment();
    List<Fragment> tagFragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CatTabActivity.class));
    }

    @Override
    protected void initInjector() {
        ((ActivityComponent) getActivityComponent()).
                inject(this);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the activity_bill layout, which supplies tabpager and appbar_container.
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        com.hwangjr.rxbus.RxBus.get().register(this);
        setupTabs();
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    protected void setupTabs() {
        // Title index must match the fragment index below: 0 is the male page and 1 the female
        // page.
        TransAppBarFragment appbar = appBarBuilder.setTabTitles(new String[]{"男生分类", "女生分类"}).
                setTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselect(int position) {
                        viewPager.setCurrentItem(position);
                    }
                }).
                setFooterLayoutId(R.layout.toolbar_back).
                setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CatTabActivity.this.finish();
                    }
                }).build();
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appbar).commit();
        tagFragments.add(TagsFragment.newInstance("male"));
        tagFragments.add(TagsFragment.newInstance("female"));
        // Both pages must be in tagFragments before the adapter is set, because the adapter reads
        // the list directly.
        viewPager.setAdapter(new CatTabActivity.CatTabActivityPagerAdapter(getSupportFragmentManager()));
        // This runs before the listener is attached, so it does not reach selectTab.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                appBarBuilder.selectTab(arg0);
            }
        });
    }

    private class CatTabActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public CatTabActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tagFragments.get(position);
        }

        @Override
        public int getCount() {
            return tagFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are blank because the app bar holds the visible labels.
            return "";
        }
    }
}

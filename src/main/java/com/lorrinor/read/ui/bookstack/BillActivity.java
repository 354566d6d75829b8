/*
 * Activity that shows two ranking lists, male and female, as pages of a ViewPager whose tabs sit
 * in a segment-tab app bar with a back-button footer. onCreate registers with RxBus and builds the
 * tabs, and onDestroy unregisters. Tab taps move the pager and pager swipes move the selected tab
 * back, so the two stay in step through the shared appBarBuilder field. The pager adapter reads
 * its pages from rankingFragments, which setupTabs fills once.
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

public class BillActivity extends ActivityView<BillActivityPresenter> {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    /**
     * Kept as a field so the page listener can later call selectTab on the same builder that made
     * the app bar.
     */
    SegmentTabAppBarFragment appBarBuilder =
            new SegmentTabAppBarFragment();
    List<Fragment> rankingFragments = new ArrayList<>();

    /**
     * Launches this activity from any Context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BillActivity.class));
    }

    @Override
    protected void initInjector() {
        ((ActivityComponent) getActivityComponent()).
                inject(this);
    }

    @Override
    protected int getLayoutId() {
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

    void setupTabs() {
        // Tab order must match the order of the fragments added below: index 0 is the male list
        // and index 1 the female list.
        TransAppBarFragment appbar = appBarBuilder.
                setTabTitles(new String[]{"男生榜单", "女生榜单"}).
                setTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        viewPager.
                                setCurrentItem(position);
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
                        BillActivity.this.finish();
                    }
                }).build();
        // The built app bar replaces whatever is in appbar_container.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.appbar_container,
                        appbar).commit();
        rankingFragments.add(RankingLstFragment.
                newInstance("male"));
        rankingFragments.add(RankingLstFragment.
                newInstance("female"));
        // The adapter reads rankingFragments directly, so both pages must be added before it is
        // set.
        viewPager.setAdapter(new
                BillActivityPagerAdapter(getSupportFragmentManager()));
        // This runs before the page listener is attached, so the initial selection does not reach
        // selectTab.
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

    private class BillActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public BillActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return rankingFragments.get(position);
        }

        @Override
        public int getCount() {
            return rankingFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the app bar supplies the visible tab labels.
            return "";
        }
    }
}

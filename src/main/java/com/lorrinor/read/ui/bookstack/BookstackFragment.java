/*
 * Bookstack screen: a CommonTabLayout over a three-page ViewPager holding the ranking, category
 * and tag pages. initView loads the tab data from the presenter, adds the pages, and wires both
 * directions, so tab taps move the pager and swipes move the tab. Each direction also stores the
 * index in currentTab. Page titles come from the presenter too.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.view.fragment.FragmentView;
import com.lorrinor.read.di.FragmentComponent;

import java.util.ArrayList;

public class BookstackFragment extends FragmentView<BookstackPresenter> {
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tabpager)
    ViewPager tabPager;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Last selected index. Both listeners write it, and the end of initView uses it to set the tab
     * and the page together.
     */
    private int currentTab = 0;

    /**
     * Needs tabLayout to be bound, so call it only after the view exists.
     */
    public void setTabs(ArrayList<CustomTabEntity> tabs) {
        tabLayout.setTabData(tabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstack;
    }

    @Override
    protected void initView() {
        setTabs(presenter.getTabItems());

        // This order fixes each page's index, which must line up with the presenter's tab items
        // and titles.
        fragments.add(new RankingLstFragment());
        fragments.add(new CatsFragment());
        fragments.add(new TagsFragment());
        // A limit of 3 covers every other page, so the pager keeps all three pages' views alive
        // when they are off screen.
        tabPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                tabPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentTab = arg0;
                tabLayout.setCurrentTab(arg0);
            }
        });

        tabPager.setAdapter(new BookstackFragmentPagerAdapter(getChildFragmentManager()));

        // Applied after the adapter is set, so setCurrentItem has pages to select.
        tabLayout.setCurrentTab(currentTab);
        tabPager.setCurrentItem(currentTab);
    }

    @Override
    protected void initInjector() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    private class BookstackFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public BookstackFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles index presenter.getTabTitles() by position, so that array needs an entry for
            // every page.
            return presenter.getTabTitles()[position];
        }
    }
}

/*
 * Fragment form of the category screen: a segment-tab app bar over a pager that holds male and
 * female TagsFragment pages, built in initView through the child fragment manager. Tab taps and
 * pager swipes keep each other in step through appBarBuilder. onResult relays a result notice to
 * each tag page.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.SegmentTabAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.fragment.FragmentView;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.ui.main.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CatTabFragment extends FragmentView<CatTabFragmentPresenter> implements ResultCallback {
    @BindView(R.id.tabpager)
    ViewPager viewPager;
    SegmentTabAppBarFragment appBarBuilder = new SegmentTabAppBarFragment();
    List<Fragment> tagFragments = new ArrayList<>();

    /**
     * Does nothing until isPrepared is true and presenter is set; after that, each page's onResult
     * runs in list order.
     */
    @Override
    public void onResult() {
        if (isPrepared() && presenter != null && tagFragments != null) {
            // Each element is cast to TagsFragment, which holds for the two pages that initView
            // adds.
            for (Fragment f : tagFragments) {
                ((TagsFragment) f).onResult();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares fragment_bill with the ranking fragment; that layout supplies tabpager and
        // appbar_container.
        return R.layout.fragment_bill;
    }

    @Override
    protected void initView() {
        // Title index must match fragment index: 0 is male and 1 is female.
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
                build();
        // Uses the child fragment manager because the app bar and the pages are nested in this
        // fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appbar).commit();
        tagFragments.add(TagsFragment.newInstance("male"));
        tagFragments.add(TagsFragment.newInstance("female"));
        // The adapter reads tagFragments directly, so both pages are added before it is set.
        viewPager.setAdapter(new
                CatTabFragmentPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // Swipes push the new index back to the app bar, so the highlighted tab follows the page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                appBarBuilder.
                        selectTab(arg0);
            }
        });
    }

    @Override
    protected void initInjector() {
        ((FragmentComponent) getFragmentComponent()).
                inject(this);
    }

    /**
     * Serves pages straight from tagFragments; its count is that list's size.
     */
    private class CatTabFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public CatTabFragmentPagerAdapter(FragmentManager fm) {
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
            return "";
        }
    }
}

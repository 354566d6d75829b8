/*
 * A fragment that inflates a layout holding a BaseViewPager and a row of indicator images,
 * highlights the indicator for the selected page and advances pages on a timer. While
 * autoScrolling is true, autoScrollTask asks the ContextHandler either to turn the page or only to
 * wait. Both handler branches post the task again after interval, so the loop keeps itself going.
 * The page-change callbacks feed currentPage, dragging and lastScrollTime back into that loop, and
 * setPageMode switches between a plain pager and a narrowed, scaled one.
 */
package com.x.mvp.widget.cycleview;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.x.mvp.R;
import com.x.mvp.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CycleViewPager Fragment
 * Cycle: wether can ciculate, defaultValue is false
 * Interval: cycle interval, defaultValue is 7s
 * CurrentPage: pre -selcted page
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    private LinearLayout indicatorLayout;
    private FrameLayout contentLayout;
    private BaseViewPager viewPager;
    private View rootView;

    /**
     * 0:clasic
     * 1:carousel
     */
    private int pageMode=0;


    private List<View> pageViews = new ArrayList<View>();
    private ImageView[] indicators;
    /**
     * cycle time defaut value is 7s
     */
    private int interval = 7 * 1000;

    /**
     * current page,default is 0
     */
    private int currentPage = 0;
    private boolean dragging = false;

    private boolean infinite = false;
    private boolean autoScrolling = false;
    private long lastScrollTime = 0;

    private int scrollMessage = 100;
    private int resumeMessage = 101;

    private ContextHandler handler;

    /**
     * Resets every indicator to the normal drawable, then marks index; an index at or past the
     * array length leaves none selected.
     */
    private void selectIndicator(int index) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.tag_ind_norm);
        }
        if (indicators.length > index)
            indicators[index].setBackgroundResource(R.drawable.tag_ind_sel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per fragment instance, so later calls return the same root view and do not
        // create a second handler.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);

            indicatorLayout = (LinearLayout) rootView.findViewById(R.id.layout_viewpager_indicator);
            contentLayout = (FrameLayout) rootView.findViewById(R.id.layout_viewager_content);
            viewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);

            setPageMode(pageMode);

            handler = new ContextHandler(getActivity()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // With no pages neither branch reposts the task, which ends the timer loop.
                    if (msg.what == scrollMessage && pageViews.size() != 0) {
                        if (dragging) {
                            // while the user drags, skip the page change and only reschedule
                        } else {
                            int maxPage = pageViews.size() + 1;
                            // Example: with 4 pages and currentPage 3, nextPage is 0; with
                            // currentPage 1 it is 2.
                            int nextPage = (currentPage + 1) % pageViews.size();
                            viewPager.setCurrentItem(nextPage, true);
                            // past the last page, jump back to the first one without animation
                            if (nextPage == maxPage)
                                viewPager.setCurrentItem(1, false);
                        }

                        // Reset even while dragging, so the next run sees about a full interval
                        // elapsed; removing first keeps at most one copy of the task pending.
                        lastScrollTime = System.currentTimeMillis();
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, interval);
                    } else if (msg.what == resumeMessage && pageViews.size() != 0) {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, interval);
                    }
                }
            };
        }
        return rootView;
    }

    /**
     * Mode 1 needs the pager's parent to be a RelativeLayout, since the params are cast to
     * RelativeLayout.LayoutParams. Width becomes 80% of the first screen-size value with 10%
     * margins on each side: 1080 gives width 864 and margins 108. Before onCreateView the mode is
     * only stored.
     */
    public void setPageMode(int mode){
        this.pageMode=mode;
        if(viewPager!=null){
            if(mode==1){
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)viewPager.getLayoutParams();
                int[] screenSize= DensityUtils.getScreenSize(getContext());
                params.width=(int)(screenSize[0]*0.8);
                params.leftMargin=(int)(screenSize[0]*0.1);
                params.rightMargin=(int)(screenSize[0]*0.1);
                params.topMargin=getResources().getDimensionPixelSize(R.dimen.padding_tiny);
                params.bottomMargin=getResources().getDimensionPixelSize(R.dimen.padding_medium);
                viewPager.setLayoutParams(params);
                viewPager.setPageTransformer(true,new ScaleTransformer());
            }else{
                viewPager.setPageTransformer(true, null);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // In infinite mode positions 0 and max are copies: with 5 pages, position 0 becomes
        // currentPage 3 and indicator 2, position 4 becomes currentPage 1 and indicator 0, and
        // position 2 gives indicator 1.
        int max = pageViews.size() - 1;
        currentPage = position;
        if (infinite) {
            if (position == 0) {
                currentPage = max - 1;
            } else if (position == max) {
                currentPage = 1;
            }
            position = currentPage - 1;
        }
        selectIndicator(position);
    }



    //every move we need to remove the AutoScrollTask before start a new PostDelay Task
    final Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // Returning without posting ends the loop once the fragment has no activity or the
            // activity is finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (!autoScrolling) {
                return;
            }
            long now = System.currentTimeMillis();
            // If a drag ended 2000 ms ago with interval 7000, 2000 is not above 6500, so
            // resumeMessage only restarts the full wait.
            if (now - lastScrollTime > interval - 500) {
                handler.sendEmptyMessage(scrollMessage);
            } else {
                handler.sendEmptyMessage(resumeMessage);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. On idle the timer restarts
        // from now and the pager jumps without animation to currentPage, moving off a copy page to
        // the one onPageSelected chose.
        if (state == 1) {//if moved we shall stop automative scroll
            dragging = true;
        } else {
            if (state == 0) {
                if (outerProtectorScrollView != null)
                    outerProtectorScrollView.setScrollable(true);
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPage, false);
            }
            dragging = false;
        }
    }

    private BaseViewPager outerProtectorScrollView;
}

/*
 * Builds a segmented tab bar as app bar content. Callers set the titles, listener and footer
 * layout through chained setters, each returning this, before the view is made. createView then
 * inflates the tab layout, fills it with the titles and routes tab events to the stored listener.
 * Header and footer views are inflated only when their layout id is nonzero, and otherwise null is
 * returned.
 */
package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabAppBarFragment extends AppBarBase {

  SegmentTabLayout tabLayout;
  private String[] tabTitles;
  private OnTabSelectListener tabSelectListener;
  private int headerLayoutId;
  private int footerLayoutId;

  @Override
  protected View createView(LayoutInflater inflater) {
    View view = inflater.inflate(com.x.mvp.R.layout.tab_layout, null);
    tabLayout = (SegmentTabLayout) view.findViewById(com.x.mvp.R.id.tablayout);
    tabLayout.setTabData(tabTitles);
    // The wrapper reads tabSelectListener at each event, so a listener set or replaced after the
    // view exists still gets selects and reselects, and a null listener just drops them.
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        if (tabSelectListener != null) {
          tabSelectListener.onTabSelect(position);
        }
      }

      @Override
      public void onTabReselect(int position) {
        if (tabSelectListener != null) {
          tabSelectListener.onTabReselect(position);
        }
      }
    });
    return view;
  }

  public SegmentTabAppBarFragment setTabSelectListener(OnTabSelectListener tabSelectListener) {
    this.tabSelectListener = tabSelectListener;
    return this;
  }

  public SegmentTabAppBarFragment setTabTitles(String[] tabTitles) {
    this.tabTitles = tabTitles;
    return this;
  }

  @Override
  protected View createHeaderView(LayoutInflater inflater) {
    return headerLayoutId != 0 ? inflater.inflate(headerLayoutId, null) : null;
  }

  @Override
  protected View createFooterView(LayoutInflater inflater) {
    return footerLayoutId != 0 ? inflater.inflate(footerLayoutId, null) : null;
  }

  /**
   * Needs createView to have run first, since tabLayout is null until then.
   */
  public void selectTab(int position) {
    tabLayout.setCurrentTab(position);
  }

  public SegmentTabAppBarFragment setFooterLayoutId(int footerLayoutId) {
    this.footerLayoutId = footerLayoutId;
    return this;
  }
}

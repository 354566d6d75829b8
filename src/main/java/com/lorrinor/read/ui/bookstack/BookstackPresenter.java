/*
 * Supplies the tab bar content for BookstackFragment. It builds one TabItem per index from three
 * parallel arrays: titles, unselected icons and selected icons.
 */
package com.lorrinor.read.ui.bookstack;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.mvp.model.tab.TabItem;

import java.util.ArrayList;

class BookstackPresenter extends BaseLifecyclePresenter<BookstackFragment> {

  /**
   * All three arrays are read with the same index, so they must stay the same length. If tabTitles
   * grows without the icon arrays growing too, getTabItems throws ArrayIndexOutOfBoundsException.
   */
  private String[] tabTitles = {"榜单", "分类", "标签"};

  private int[] normalIcons = {R.drawable.tab_bd_nor,R.drawable.tab_fl_nor,R.drawable.tab_bq_nor};

  private int[] selectedIcons = {R.drawable.tab_bd_sel,R.drawable.tab_fl_sel,R.drawable.tab_bq_sel};

  public ArrayList<CustomTabEntity> getTabItems() {
    ArrayList<CustomTabEntity> tabItems = new ArrayList();
    for (int i = 0; i < tabTitles.length; i++) {
      TabItem tabItem = new TabItem(tabTitles[i], normalIcons[i], selectedIcons[i]);
      tabItems.add(tabItem);
    }
    return tabItems;
  }

  /**
   * Returns the field itself, so a caller that writes into the array changes the titles for later
   * calls.
   */
  public String[] getTabTitles() {
    return tabTitles;
  }
}

/*
 * Shows ranking lists as a vertical side list of ranges beside a ViewPager, with one
 * BookLstFragment page per range. loadRanges reads a RangeList from the arguments, builds the
 * pages and fills the side list, then links the two. Tapping a row moves the pager. A page change
 * stores selectedPosition, scrolls the side list and redraws it so that only that row is checked.
 * selectedPosition survives recreation through the saved state, and onResume and onResult call
 * presenter.loadRankingLst.
 */
package com.lorrinor.read.ui.bookstack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.service.entity.RangeList;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.main.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RankingLstFragment extends FragmentView<RankingLstPresenter> implements ResultCallback {

  /**
   * Puts only the range_type string in the arguments. loadRanges needs a RangeList stored
   * separately under range_tAB before it shows anything.
   */
  public static RankingLstFragment newInstance(String rangeType) {
    RankingLstFragment fragment = new RankingLstFragment();
    Bundle arguments = new Bundle();
    arguments.putString("range_type", rangeType);
    fragment.setArguments(arguments);
    return fragment;
  }

  @BindView(R.id.tablayout) RecyclerView tabLayout;

  @BindView(R.id.tabpager) ViewPager tabPager;

  /**
   * Pager pages, index-aligned with ranges. loadRanges clears and refills this list.
   */
  List<Fragment> fragments = new ArrayList<>();

  /**
   * Current page index, shared by the page listener, the row binder and the saved state.
   */
  private int selectedPosition = 0;

  List<RangeList.Range> ranges;

  RangeAdapter rangeAdapter;

  private ViewPager.OnPageChangeListener pageChangeListener;

  @Override protected int getLayoutId() {
    return R.layout.fragment_range;
  }

  @Override protected void injectDependencies() {
    ((FragmentComponent) getComponent()).inject(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the index saved under key_position, or starts at 0 on a fresh create.
    selectedPosition =
      savedInstanceState != null ? savedInstanceState.getInt("key_position", 0) : 0;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("key_position", selectedPosition);
  }

  @Override public void onResume() {
    super.onResume();
    presenter.loadRankingLst();
  }

  @Override protected void initView() {
    // The adapter must be on the RecyclerView before loadRanges pushes data into it.
    setupTabLayout();
    loadRanges();
  }

  void addTabFragments(List<RangeList.Range> ranges) {
    for (int index = 0; index < ranges.size(); index++) {
      // Builds one page per range from its _id, so fragments.get(i) belongs to ranges.get(i).
      fragments.add(BookLstFragment.newInstanceForRange(ranges.get(index)._id));
    }
  }

  /**
   * Serves pages from the shared fragments list. getPageTitle reads ranges, so both lists must
   * have the same length.
   */
  private class RangePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {


    public RangePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int id) {
      return fragments.get(id);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return ranges.get(position).title;
    }
  }

  protected BaseRecyclerAdapter getRangeAdapter() {
    if (rangeAdapter == null) {
      // Built once and tied to tabLayout, so the views must already be bound on the first call.
      rangeAdapter = new RangeAdapter(tabLayout);
      rangeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RangeList.Range>() {
        @Override public void onItemClick(View view, RangeList.Range item, int position) {
          // Row position equals page index, because rows and pages come from the same list in the
          // same order.
          tabPager.setCurrentItem(position);
        }
      });
    }
    return rangeAdapter;
  }

  public void setupTabLayout() {
    tabLayout.setLayoutManager(new LinearLayoutManager(getContext()));
    tabLayout.setAdapter(getRangeAdapter());
  }

  public void loadRanges() {
    Bundle arguments = getArguments();
    // Requires arguments to be set. When no RangeList is stored under range_tAB, nothing is built
    // and the pager stays empty.
    RangeList rangeList = (RangeList) arguments.getSerializable("range_tAB");
    if (rangeList != null) {
      this.ranges = rangeList.ranges;
      // Clearing first keeps a repeated call from adding a second set of pages.
      fragments.clear();
      addTabFragments(ranges);
      // Keeps up to five pages on each side of the current one alive, instead of the default of
      // one.
      tabPager.setOffscreenPageLimit(5);
      getRangeAdapter().setData(ranges);
      // Removing the old listener first keeps a repeated call from leaving two listeners that both
      // react to each page change.
      if (pageChangeListener != null) {
        tabPager.removeOnPageChangeListener(pageChangeListener);
      }
      pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset,
                                             int positionOffsetPixels)
        {

        }

        @Override public void onPageSelected(int position) {
          selectedPosition = position;
          tabLayout.scrollToPosition(position);
          // A full redraw rebinds every row, so bindWithSelection unchecks the old row and checks
          // the new one.
          getRangeAdapter().notifyDataSetChanged();
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      };
      tabPager.addOnPageChangeListener(pageChangeListener);
      // Uses the child fragment manager, so this fragment owns the pages.
      tabPager.setAdapter(new RangePagerAdapter(getChildFragmentManager()));
      tabLayout.scrollToPosition(selectedPosition);
      // Applies the restored index after the adapter is set. For example, after rotation with
      // key_position 2, the side list scrolls to row 2 and the pager opens page 2.
      tabPager.setCurrentItem(selectedPosition);
    }
  }


  @Override public void onResult() {
    if (isVisible() && isAdded() && presenter != null) {
      presenter.loadRankingLst();
    }
  }

  class RangeAdapter extends BaseRecyclerAdapter {

    public RangeAdapter(RecyclerView recyclerView) {
      super(recyclerView);
    }

    @Override protected int getItemLayoutId(int viewType) {
      return R.layout.item_renge;
    }

    @Override protected int getItemType(int position) {
      return 0;
    }

    @Override protected BaseViewHolder createHolder(View itemView, int viewType) {
      return createHolder5(itemView, viewType);
    }

    @Override protected void bindHolder(BaseViewHolder holder, int position, int viewType,
                               boolean isHeaderOrFooter)
    {
      bindHolder((RangeHolder) holder, position, viewType, isHeaderOrFooter);
    }

    protected void bindHolder(RangeHolder holder, int position, int viewType, boolean isHeaderOrFooter) {
      // Binds through bindWithSelection instead of bind, so the check state follows
      // selectedPosition.
      holder.bindWithSelection((RangeList.Range) getData().get(position), position);
    }

    protected RangeHolder createHolder5(View itemView, int viewType) {
      return new RangeHolder(itemView);
    }
  }

  class RangeHolder extends BaseViewHolder {

    @BindView(R.id.name) CheckBox name;

    public RangeHolder(View itemView) {
      super(itemView);
    }

    public void bind(RangeList.Range range) {
      name.setText(range.title);
    }

    public void bindWithSelection(RangeList.Range range, int index) {
      // Shows at most five characters. A seven-character title shows its first five; a
      // five-character title shows whole.
      String temp = range.title.length() > 5 ? range.title.substring(0, 5) : range.title;
      name.setText(temp);
      // Both branches set the state explicitly, because recycled rows keep their last check state.
      // Only the row at selectedPosition ends up checked.
      if (index == selectedPosition) {
        name.setChecked(true);
      } else {
        name.setChecked(false);
      }
    }

    @Override public void bindData(Object data) {
      // This path shows the full title and leaves the check state unchanged, unlike the adapter's
      // path.
      bind((RangeList.Range) data);
    }
  }
}

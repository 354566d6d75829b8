/*
 * Shows categories in a pull-to-refresh vertical list. Each pull asks CatsPresenter to load
 * categories, and results come back through showCats into an adapter that is created lazily. The
 * adapter has one view type and binds each entry with CatsHolder, which shows the category name
 * and its book count. Dependencies come from the FragmentComponent.
 */
package com.lorrinor.read.ui.bookstack;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.CatsList;
import com.lorrinor.read.di.FragmentComponent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CatsFragment extends PullToRefreshRecyclerFragmentView<CatsPresenter> {

  /**
   * Created by the first getAdapter call and reused after that.
   */
  CatsAdapter adapter;


  @Override protected int getLayoutId() {
    return R.layout.recyclerview_verticalscroll;
  }

  @Override protected void initView() {
    super.initView();
  }

  @Override protected void injectDependencies() {
    ((FragmentComponent) getComponent()).inject(this);
  }

  @Override protected int getEmptyLayoutId() {
    return 0;
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override protected BaseRecyclerAdapter getAdapter() {
    // Built once, attached to the base class's RecyclerView, so getRecyclerView must already
    // return the list by the first call.
    if (adapter == null) {
      adapter = new CatsAdapter(getRecyclerView());
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CatsList.Cat>() {
        @Override public void onItemClick(View view, CatsList.Cat item, int position) {


        }
      });
    }
    return adapter;
  }

  @Override public void onPullRefresh(PtrFrameLayout ptrFrameLayout) {
    // A pull only starts the load. The list changes when the presenter later calls showCats.
    this.presenter.loadCats();
  }

  class CatsAdapter extends BaseRecyclerAdapter {

    public CatsAdapter(RecyclerView recyclerView) {
      super(recyclerView);
    }

    @Override protected int getItemLayoutId(int viewType) {
      return R.layout.item_cat;
    }

    @Override protected int getItemType(int position) {
      return 0;
    }

    @Override protected BaseViewHolder createHolder(View itemView, int viewType) {
      return createHolder4(itemView, viewType);
    }

    @Override protected void bindHolder(BaseViewHolder holder, int position, int viewType,
                               boolean isHeaderOrFooter)
    {
      // This cast holds because createHolder only ever builds CatsHolder.
      bindHolder((CatsHolder) holder, position, viewType, isHeaderOrFooter);
    }

    protected void bindHolder(CatsHolder holder, int position, int viewType, boolean isHeaderOrFooter) {
      // Casts the raw entry at this position to CatsList.Cat. Data passed to showCats must hold
      // only that type.
      holder.bind((CatsList.Cat) getData().get(position));
    }

    protected CatsHolder createHolder4(View itemView, int viewType) {
      return new CatsHolder(itemView);
    }
  }

  class CatsHolder extends BaseViewHolder {

    @BindView(R.id.name) TextView name;

    @BindView(R.id.book_count) TextView bookCount;


    public CatsHolder(View itemView) {
      super(itemView);
    }

    public void bind(CatsList.Cat cat) {
      name.setText(cat.name);
      // Appending an empty string turns the int count into text, so setText gets a CharSequence
      // and does not read the number as a resource id.
      bookCount.setText(cat.bookCount + "");
    }

    @Override public void bindData(Object data) {
      bind((CatsList.Cat) data);
    }
  }

  /**
   * Replaces the adapter's data, creating the adapter first if getAdapter was never called.
   */
  public void showCats(List<CatsList.Cat> data) {
    getAdapter().setData(data);
  }
}

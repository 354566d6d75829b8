/*
 * Shows tags in a pull-to-refresh list. On resume, on each pull, and on onResult while visible, it
 * asks TagsPresenter for tags, and the presenter returns the major tags through showTags. Each row
 * shows a tag name, a cover loaded with Glide and the tag's minor names on one line. Tapping a row
 * opens CatActivity for that tag.
 */
package com.lorrinor.read.ui.bookstack;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.TagList;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.ui.book.CatActivity;
import com.lorrinor.read.ui.main.ResultCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class TagsFragment extends PullToRefreshRecyclerFragmentView<TagsPresenter> implements ResultCallback {

  /**
   * TagsPresenter.loadTags sends the range_type stored here to getTags, so these arguments must
   * exist before the first load.
   */
  public static TagsFragment newInstance(String rangeType) {
    TagsFragment fragment = new TagsFragment();
    Bundle arguments = new Bundle();
    arguments.putString("range_type", rangeType);
    fragment.setArguments(arguments);
    return fragment;
  }

  TagsAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.recyclerview_verticalscroll;
  }

  @Override protected void initView() {
    super.initView();
  }

  @Override protected void injectDependencies() {
    ((FragmentComponent) getComponent()).inject(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Loads on every resume. After the first successful fetch, the presenter serves its cached
    // list instead of asking the network.
    presenter.loadTags();
  }

  @Override public void onPullRefresh(PtrFrameLayout ptrFrameLayout) {
    this.presenter.loadTags();
  }

  @Override protected int getEmptyLayoutId() {
    return 0;
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  /**
   * Created once and reused. A click passes the tapped tag to CatActivity.start.
   */
  @Override protected BaseRecyclerAdapter getAdapter() {
    if (adapter == null) {
      adapter = new TagsAdapter(getRecyclerView());
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TagList.Tag>() {
        @Override public void onItemClick(View view, TagList.Tag item, int position) {
          CatActivity.start(getContext(), item);
        }
      });
    }
    return adapter;
  }

  class TagsAdapter extends BaseRecyclerAdapter {

    public TagsAdapter(RecyclerView recyclerView) {
      super(recyclerView);
    }

    @Override protected int getItemLayoutId(int viewType) {
      return R.layout.item_cat_v2;
    }

    @Override protected int getItemType(int position) {
      return 0;
    }

    @Override protected BaseViewHolder createHolder(View itemView, int viewType) {
      return createHolder6(itemView, viewType);
    }

    @Override protected void bindHolder(BaseViewHolder holder, int position, int viewType,
                               boolean isHeaderOrFooter)
    {
      // The cast holds because createHolder only builds TagsHolder.
      bindHolder((TagsHolder) holder, position, viewType, isHeaderOrFooter);
    }

    protected void bindHolder(TagsHolder holder, int position, int viewType, boolean isHeaderOrFooter) {
      holder.bind((TagList.Tag) getData().get(position));
    }

    protected TagsHolder createHolder6(View itemView, int viewType) {
      return new TagsHolder(itemView);
    }
  }

  class TagsHolder extends BaseViewHolder {

    @BindView(R.id.name) TextView name;

    @BindView(R.id.cat) TextView cat;

    @BindView(R.id.icon) ImageView icon;

    public TagsHolder(View itemView) {
      super(itemView);
    }

    public void bind(TagList.Tag cat) {
      name.setText(cat.name);
      // Loads the cover into icon with center-crop scaling and a cross-fade, using this fragment's
      // context.
      Glide.with(TagsFragment.this.getContext()).load(cat.cover).apply(new RequestOptions().centerCrop())
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .into(icon);
      String temp = "";
      // When minors is null, the cat view is not updated and keeps whatever text it had.
      if (cat.minors != null) {
        for (TagList.Tag tag : cat.minors) {
          // Each minor name is followed by three spaces. For example, minors A and B give "A   B
          // ", trailing spaces included.
          temp = temp + tag.name + "   ";
        }
        this.cat.setText(temp);
      }
    }

    @Override public void bindData(Object data) {
      bind((TagList.Tag) data);
    }
  }

  /**
   * Replaces the list data, creating the adapter first if needed.
   */
  public void showTags(List<TagList.Tag> data) {
    getAdapter().setData(data);
  }

  @Override public void onResult() {
    // Skips the reload while the fragment is hidden or before injection has set the presenter.
    if (isVisible() && presenter != null) {
      presenter.loadTags();
    }
  }
}

/*
 * Hosts a book list whose content is chosen by the integer "TYPE" intent extra. Launch helpers put
 * the TYPE value and the extras it needs into the intent. onCreate calls setupViews, which commits
 * an app bar fragment and then a list fragment. createFragment reads the extras and may set the
 * app bar title, so it depends on appBarFragment already existing.
 */
package com.lorrinor.read.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.CatsList;
import com.x.service.entity.TagList;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.main.MainActivity;

public class BookLstActivity extends ActivityView<BookLstActivityBase>
{
  /**
   * Created in setupViews before createFragment runs, because several TYPE cases call setTitle on
   * it.
   */
  AppBarFragment appBarFragment;
  BookLstFragment bookListFragment;

  /**
   * TYPE 5: the list is built for the tag, and the tag's name becomes the title.
   */
  public static void startWithTag(final Context context, final TagList.Tag tag)
  {
    context.startActivity(new Intent(context, BookLstActivity.class)
        .putExtra("TYPE", 5)
        .putExtra("tag", tag));
  }

  public static void startWithAuthor(final Context context, final String author)
  {
    context.startActivity(new Intent(context, BookLstActivity.class)
        .putExtra("TYPE", 3)
        .putExtra("author", author));
  }

  /**
   * TYPE 6: query is used only as the title, and bookId selects the list passed to
   * newInstanceForBookList.
   */
  public static void startWithBookQuery(final Context context, final String bookId, final String query)
  {
    context.startActivity(new Intent(context, BookLstActivity.class)
        .putExtra("TYPE", 6)
        .putExtra("bookId", bookId)
        .putExtra("query", query));
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_common;
  }

  @Override
  protected void initStatusBar()
  {
    super.initStatusBar();
    com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 80, null);
  }

  @Override
  protected void initView()
  {
    ((ActivityComponent)getComponent()).inject(this);
  }

  // Picks the list fragment for the launch TYPE and sets the toolbar title where one applies
  private BookLstFragment createFragment()
  {
    // A missing TYPE reads as 0, matches no case, and falls to the search fallback below.
    switch(getIntent().getIntExtra("TYPE", 0))
    {
      case 1:
        return BookLstFragment.newInstanceForBookId(getIntent().getStringExtra("bookId"));
      case 2:
        // Requires a "cat" extra; if it is absent, reading name from the null cast throws
        // NullPointerException.
        appBarFragment.setTitle(((CatsList.Cat)getIntent().getSerializableExtra("cat")).name);
        return BookLstFragment.newInstanceForCat((CatsList.Cat)getIntent().getSerializableExtra("cat"));
      case 3:
        appBarFragment.setTitle(getIntent().getStringExtra("author"));
        return BookLstFragment.newInstanceForAuthor(getIntent().getStringExtra("author"));
      case 4:
        appBarFragment.setTitle(getIntent().getStringExtra("query"));
        // The title comes from "query", while the list is keyed by the separate "RangeId" extra.
        return BookLstFragment.newInstanceForRange(getIntent().getStringExtra("RangeId"));
      case 5:
        appBarFragment.setTitle(((TagList.Tag)getIntent().getSerializableExtra("tag")).name);
        return BookLstFragment.newInstanceForTag((TagList.Tag)getIntent().getSerializableExtra("tag"));
      case 6:
        appBarFragment.setTitle(getIntent().getStringExtra("query"));
        return BookLstFragment.newInstanceForBookList(getIntent().getStringExtra("bookId"));
      case 7:
        return BookLstFragment.newInstanceForSearch(getIntent().getStringExtra("query"));
    }
    // Unknown TYPE values behave like TYPE 7: a search list with no title set.
    return BookLstFragment.newInstanceForSearch(getIntent().getStringExtra("query"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setupViews();
  }

  void setupViews()
  {
    appBarFragment = new AppBarFragment()
        .setNavigationClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            finish();
          }
        })
        .setNavigationIcon(R.drawable.ic_back_black)
        .setBackgroundColorRes(R.color.white)
        .setMenu(R.menu.menu_seach)
        .setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
          @Override
          public boolean onMenuItemClick(MenuItem item)
          {
            MainActivity.startMainAtSearch(BookLstActivity.this);
            // The menu click only opens the main screen at search and reports the item as not
            // consumed.
            return false;
          }
        });
    appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
    getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

    // Builds the list fragment only once per activity instance; a non-null field is reused rather
    // than recreated.
    if(bookListFragment == null)
      bookListFragment = createFragment();

    // Committed after the app bar transaction, so the title set in createFragment applies to the
    // fragment already queued for appbar_container.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookListFragment).commit();
  }
}

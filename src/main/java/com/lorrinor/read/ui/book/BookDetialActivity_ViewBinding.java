/*
 * Binds the book detail screen's views into fields on the target activity and routes clicks from
 * nine views to its single charpterInfo handler. The constructor looks up every view under the
 * given source root and attaches click listeners. unbind later removes those listeners and nulls
 * every field it set. The target field doubles as the bound state: it is set by the constructor
 * and cleared at the end of unbind, so unbind works once per binding and throws on a second call.
 */
package com.lorrinor.read.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

/**
 * Keeps the target and each clickable view so that unbind can reach them again after construction.
 */
public class BookDetialActivity_ViewBinding<T extends BookDetialActivity> implements Unbinder
{
  /**
   * Non-null from construction until unbind finishes; unbind tests it to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the eight View fields after it hold the clickable views only so that unbind can
   * remove their listeners, including the three whose views are never stored on the target.
   */
  private View downloadView;

  private View tagView;

  private View authorView;

  private View lastUpdateView;

  private View sameTagMoreView;

  private View bookShelfView;

  private View charpterView;

  private View sameAuthorMoreView;

  private View readView;

  /**
   * source is the root view searched for every id. Butter Knife's required lookups throw if an id
   * is absent or the view has the wrong type, so the layout must contain all of these ids.
   */
  public BookDetialActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    // icon and title ids come from the ad SDK's resources, the rest from the app's own
    target.icon = Utils.findRequiredViewAsType(source, com.ly.adpoymer.R.id.icon, "field 'icon'", ImageView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'icon3'", ImageView.class);

    target.aicon1 = Utils.findRequiredViewAsType(source, R.id.a_icon_1, "field 'aicon1'", ImageView.class);
    target.aicon2 = Utils.findRequiredViewAsType(source, R.id.a_icon_2, "field 'aicon2'", ImageView.class);
    target.aicon3 = Utils.findRequiredViewAsType(source, R.id.a_icon_3, "field 'aicon3'", ImageView.class);
    // Reused for each clickable lookup: the View found is cast into the target field and also kept
    // in the matching listener field, so both refer to the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.bookDownload, "field 'download' and method 'charpterInfo'");
    target.download = Utils.castView(view, R.id.bookDownload, "field 'download'", TextView.class);
    downloadView = view;
    // Every listener in this constructor forwards the clicked view to charpterInfo, so that method
    // has to tell the nine sources apart, for example by the view's id. The debouncing listener
    // drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.ly.adpoymer.R.id.title, "field 'title'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag, "field 'tag' and method 'charpterInfo'");
    target.tag = Utils.castView(view, R.id.tag, "field 'tag'", TextView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.author, "field 'author' and method 'charpterInfo'");
    target.author = Utils.castView(view, R.id.author, "field 'author'", TextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_update, "field 'lastUpdate' and method 'charpterInfo'");
    target.lastUpdate = Utils.castView(view, R.id.last_update, "field 'lastUpdate'", TextView.class);
    lastUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);

    target.atitle1 = Utils.findRequiredViewAsType(source, R.id.a_title_1, "field 'atitle1'", TextView.class);
    target.atitle2 = Utils.findRequiredViewAsType(source, R.id.a_title_2, "field 'atitle2'", TextView.class);
    target.atitle3 = Utils.findRequiredViewAsType(source, R.id.a_title_3, "field 'atitle3'", TextView.class);

    // These are bound as plain View without a cast, so the layout may use any widget type for
    // these ids.
    target.sameAuthor = Utils.findRequiredView(source, R.id.same_author, "field 'sameAuthor'");
    target.sameTag = Utils.findRequiredView(source, R.id.same_tag, "field 'sameTag'");
    target.t1 = Utils.findRequiredView(source, R.id.t1, "field 't1'");
    target.t2 = Utils.findRequiredView(source, R.id.t2, "field 't2'");
    target.t3 = Utils.findRequiredView(source, R.id.t3, "field 't3'");
    target.a1 = Utils.findRequiredView(source, R.id.a1, "field 'a1'");
    target.a2 = Utils.findRequiredView(source, R.id.a2, "field 'a2'");
    target.a3 = Utils.findRequiredView(source, R.id.a3, "field 'a3'");
    view = Utils.findRequiredView(source, R.id.same_tag_more, "field 'sameTagMore' and method 'charpterInfo'");
    target.sameTagMore = Utils.castView(view, R.id.same_tag_more, "field 'sameTagMore'", TextView.class);
    sameTagMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_shelf, "field 'bookShelf' and method 'charpterInfo'");
    target.bookShelf = Utils.castView(view, R.id.book_shelf, "field 'bookShelf'", TextView.class);
    bookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    target.linder_game = Utils.findRequiredViewAsType(source, R.id.linder_game, "field 'linder_game'", LinearLayout.class);
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.gameImage, "field 'gameImage'", ImageView.class);
    // The charpter, same_author_more and read views are bound for clicks only; the target gets no
    // field for them, so they are reachable only through the listener fields here.
    view = Utils.findRequiredView(source, R.id.charpter, "method 'charpterInfo'");
    charpterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.same_author_more, "method 'charpterInfo'");
    sameAuthorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read, "method 'charpterInfo'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.charpterInfo(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches and drops the clicked views, and clears the
   * target reference last.
   */
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind, or one made after the target was cleared, fails here before touching any
    // field.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;

    target.aicon1 = null;
    target.aicon2 = null;
    target.aicon3 = null;

    target.download = null;
    target.title = null;
    target.source = null;
    target.tag = null;
    target.author = null;
    target.updateInfo = null;
    target.lastUpdate = null;
    target.intro = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;

    target.atitle1 = null;
    target.atitle2 = null;
    target.atitle3 = null;

    target.sameAuthor = null;
    target.sameTag = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.a1 = null;
    target.a2 = null;
    target.a3 = null;
    target.sameTagMore = null;
    target.bookShelf = null;
    target.linder_game = null;
    target.gameImage = null;

    // Removing each listener stops a later click from calling charpterInfo on an activity whose
    // view fields are already null.
    downloadView.setOnClickListener(null);
    downloadView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    lastUpdateView.setOnClickListener(null);
    lastUpdateView = null;
    sameTagMoreView.setOnClickListener(null);
    sameTagMoreView = null;
    bookShelfView.setOnClickListener(null);
    bookShelfView = null;
    charpterView.setOnClickListener(null);
    charpterView = null;
    sameAuthorMoreView.setOnClickListener(null);
    sameAuthorMoreView = null;
    readView.setOnClickListener(null);
    readView = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}

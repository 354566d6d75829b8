/*
 * Butter Knife binding for CatActivity: the constructor looks up the app bar, filter views, tag
 * list, empty view and seven filter checkboxes, and wires each checkbox's click to target.onClick.
 * The checkbox views are also kept in private fields so that unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.lorrinor.read.ui.book;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyu.wang.readbook.R;

public class CatActivity_ViewBinding<T extends CatActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value makes a second unbind throw.
   */
  protected T b;

  /**
   * These seven fields hold the clicked views only so that unbind can remove the listeners
   * attached to them.
   */
  private View allCountView;

  private View count50View;

  private View count100View;

  private View countMore100View;

  private View hotSortView;

  private View allCatView;

  private View collectSortView;

  public CatActivity_ViewBinding(final T target, View source) {
    this.b = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appbar'", AppBarLayout.class);
    // filterIcon, catLayout and emptyView are taken as plain View, so any view type with that id
    // is accepted.
    target.filterIcon = Utils.findRequiredView(source, R.id.filterIcon, "field 'filterIcon'");
    target.catLayout = Utils.findRequiredView(source, R.id.catLayout, "field 'catLayout'");
    target.catLst = Utils.findRequiredViewAsType(source, R.id.catLst, "field 'catLst'", RecyclerView.class);
    View view;
    // Each checkbox is found once as a View, cast to CheckBox for the field, then given a
    // listener. findRequiredView and castView throw if the id is missing or the view is not a
    // CheckBox, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.allCount, "field 'allCount' and method 'onClick'");
    target.allCount = Utils.castView(view, R.id.allCount, "field 'allCount'", CheckBox.class);
    allCountView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks and passes the clicked
    // view to onClick, which tells the checkboxes apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Count50, "field 'Count50' and method 'onClick'");
    target.Count50 = Utils.castView(view, R.id.Count50, "field 'Count50'", CheckBox.class);
    count50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Count100, "field 'Count100' and method 'onClick'");
    target.Count100 = Utils.castView(view, R.id.Count100, "field 'Count100'", CheckBox.class);
    count100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Countmore100, "field 'Countmore100' and method 'onClick'");
    target.Countmore100 = Utils.castView(view, R.id.Countmore100, "field 'Countmore100'", CheckBox.class);
    countMore100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotSort, "field 'hotSort' and method 'onClick'");
    target.hotSort = Utils.castView(view, R.id.hotSort, "field 'hotSort'", CheckBox.class);
    hotSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allCat, "field 'allCat' and method 'onClick'");
    target.allCat = Utils.castView(view, R.id.allCat, "field 'allCat'", CheckBox.class);
    allCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectSort, "field 'collectSort' and method 'onClick'");
    target.collectSort = Utils.castView(view, R.id.collectSort, "field 'collectSort'", CheckBox.class);
    collectSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // emptyView may be a ViewStub at this point; CatActivity inflates it later and replaces this
    // field with the inflated view.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.b;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appbar = null;
    target.filterIcon = null;
    target.catLayout = null;
    target.catLst = null;
    target.allCount = null;
    target.Count50 = null;
    target.Count100 = null;
    target.Countmore100 = null;
    target.hotSort = null;
    target.allCat = null;
    target.collectSort = null;
    target.emptyView = null;

    // Each listener is an anonymous class that holds target, so removing it means the views no
    // longer reference the activity.
    allCountView.setOnClickListener(null);
    allCountView = null;
    count50View.setOnClickListener(null);
    count50View = null;
    count100View.setOnClickListener(null);
    count100View = null;
    countMore100View.setOnClickListener(null);
    countMore100View = null;
    hotSortView.setOnClickListener(null);
    hotSortView = null;
    allCatView.setOnClickListener(null);
    allCatView = null;
    collectSortView.setOnClickListener(null);
    collectSortView = null;

    this.b = null;
  }
}

/*
 * Hosts an in-app web page. start launches it with the URL in the extra_url extra. onCreate places
 * an app bar fragment and an AppBrowserFragment into two containers and wires the browser's
 * callback: page titles reach the app bar, and a close request from the page finishes the
 * activity. The back key first steps back through web history and only falls through to default
 * handling when there is none.
 */
package com.x.mvp.appbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class AppBrowserActivity extends ActivityView<AppBrowserActivityPresenter> {
  private AppBarFragment appBarFragment;
  private AppBrowserFragment browserFragment;

  public static final void start(Context context, String url) {
    Intent intent = new Intent(context, AppBrowserActivity.class);
    intent.putExtra("extra_url", url);
    context.startActivity(intent);
  }

  private void onBackClicked(View view) {
    finish();
  }

  @Override protected void injectDependencies() {
    getComponent().inject(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_common;
  }

  @Override protected void setStatusBar() {
    super.setStatusBar();
    com.jaeger.library.StatusBarUtil.setTranslucentForImageViewInFragment(this, 0x50, null);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Looks up the platform status bar height dimension. If it is absent, the height stays at -99,
    // so the padding check below cannot pass.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight = -99;
    if (resourceId > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    }

    // Only a status bar taller than 100 pixels gets a fixed 40 pixel top padding on the app bar
    // container.
    if (statusBarHeight > 100) {
      ((FrameLayout) findViewById(R.id.appbar_container)).setPadding(0,40,0, 0);
    }

    // The navigation icon finishes the activity at once, without stepping back through web history
    // the way the back key does.
    appBarFragment = new AppBarFragment().setNavigationClickListener(this::onBackClicked)
        .setNavigationIcon(R.drawable.ic_back_black);
    appBarFragment.setArguments(AppBarFragment.createArguments(1, "加载中"));
    getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

    // The URL comes from the presenter, whose attachView fills it from extra_url; when it is empty
    // or null, the fragment loads about:blank.
    browserFragment = AppBrowserFragment.newInstance(presenter.getUrl());
    browserFragment.setCallback(new AppBrowserFragment.Callback() {
      @Override public void onClose() {
        AppBrowserActivity.this.finish();
      }

      @Override public void onTitleReceived(String title) {
        appBarFragment.setTitle(title);
      }
    });
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, browserFragment).commit();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // handleBackPress returns true only after stepping back in the WebView, which consumes the key
    // here.
    if (keyCode == KeyEvent.KEYCODE_BACK && browserFragment.handleBackPress()) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}

/*
 * Shows a web page from the "url" intent extra in a JavaScript-enabled WebView under an app bar
 * with a share menu, and turns share requests into an image share. The menu popup and page script
 * (through shareExec) both lead to share5, which renders an invite card holding the "code" extra
 * on the ImageSaver worker thread. The finished bitmap comes back on the main thread to
 * shareResult, which hands it to ShareAction. A share that reports success then starts a
 * ReadingTaskTimer fetch through the injected service.
 */
package com.lorrinor.read.utils.appbrowser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;
import com.x.service.api.ApiFacade;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.manager.ReadingTaskTimer;
import com.lorrinor.read.utils.SharePopup;
import com.lorrinor.read.utils.ViewEventCallback;
import com.lorrinor.read.utils.screenshot.ImageSaver;
import com.lorrinor.read.utils.screenshot.InviteCardTask;

public class WebViewActivity extends BaseActivity {

  @BindView(R.id.my_webview)
  WebView webView;

  /**
   * Replaced by a new timer after each share that reports success; null until the first one.
   */
  ReadingTaskTimer rewardRecorder;

  /**
   * Taken from the application component in setupWebView and passed to every ReadingTaskTimer
   * created after a share.
   */
  ApiFacade taskService;

  AppBarFragment appBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_webview;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupWebView();
  }

  /**
   * Runs from onCreate after super.onCreate and uses webView at once, so the view must already be
   * bound by then; the page is loaded last, after the app bar transaction is committed.
   */
  private void setupWebView() {
    XApplication.getInstance();
    AppComponent appComponent = (AppComponent) XApplication.getAppComponent();
    taskService = appComponent.getService();

    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.getSettings().setDefaultTextEncodingName("UTF-8");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    // Page script can call shareExec through the global object named falcon; this only works
    // because JavaScript is enabled above.
    webView.addJavascriptInterface(new ShareJsInterface(), "falcon");
    webView.setWebChromeClient(new WebChromeClient());
    final String url = getIntent().getStringExtra("url");

    appBar = new AppBarFragment()
            .setNavigationClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            }).setBackgroundColorRes(R.color.white)
            .setTitle("邀好友，赚积分")
            .setNavigationIconRes(R.drawable.ic_back_black)
            .setMenuRes(R.menu.menu_share_black)
            .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
              @Override
              public boolean onMenuItemClick(MenuItem item) {
                // Each popup event is tied to one platform: attach to QZONE, detach to SINA, click
                // to QQ, hidden to WEIXIN_CIRCLE and shown to WEIXIN.
                SharePopup.show(WebViewActivity.this, R.layout.book_detial, new ViewEventCallback() {
                  @Override
                  public void onViewAttached(View view) {
                    share5(SHARE_MEDIA.QZONE);
                  }

                  @Override
                  public void onViewDetached(View view) {
                    share5(SHARE_MEDIA.SINA);
                  }

                  @Override
                  public void onViewClicked(View view) {
                    share5(SHARE_MEDIA.QQ);

                  }

                  @Override
                  public void onViewHidden(View view) {
                    share5(SHARE_MEDIA.WEIXIN_CIRCLE);

                  }

                  @Override
                  public void onViewShown(View view) {
                    share5(SHARE_MEDIA.WEIXIN);

                  }
                });
                // Returning false reports the menu event as not handled.
                return false;
              }
            });

    appBar.setArguments(AppBarFragment.buildArgs(1,""));
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.appbar_container,appBar)
            .commit();
    loadUrl(url);
  }

  /**
   * A null or empty url loads about:blank instead.
   */
  public void loadUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    } else {
      webView.loadUrl("about:blank");
    }
  }

  public class ShareJsInterface {

    /**
     * Maps the string from page script to a share target (weixin, weixin_f, qq, qqzone, weibo);
     * any other value does nothing, and a null value throws NullPointerException at the first
     * equals.
     */
    @JavascriptInterface
    public void shareExec(String platform) {
      if (platform.equals("weixin")) {
        share5(SHARE_MEDIA.WEIXIN);
      } else if (platform.equals("weixin_f")) {
        share5(SHARE_MEDIA.WEIXIN_CIRCLE);
      } else if (platform.equals("qq")) {
        share5(SHARE_MEDIA.QQ);
      } else if (platform.equals("qqzone")) {
        share5(SHARE_MEDIA.QZONE);
      } else if (platform.equals("weibo")) {
        share5(SHARE_MEDIA.SINA);
      }
    }
  }

  /**
   * The decor view only serves as the container the card is inflated against; the card is not
   * added to it. The invite code is read again from the intent on every share, and the lambda
   * keeps the chosen platform for shareResult.
   */
  private void share5(SHARE_MEDIA share_media) {
    InviteCardTask task = new InviteCardTask((ViewGroup) getWindow().getDecorView());
    String code = getIntent().getStringExtra("code");
    task.setInviteCode(code);
    ImageSaver.getInstance()
    .enqueueRender(task, (error, bitmap) -> shareResult(share_media, error,bitmap));
  }

  final void shareResult(SHARE_MEDIA share_media, Throwable error, Bitmap bitmap) {
    // A render or capture error, or a missing bitmap, ends the share here with nothing shown.
    if(error != null || bitmap == null) {
      return;
    }
    UMImage friendCircleImage = new UMImage(this, bitmap);
    // The same bitmap also serves as the thumbnail.
    friendCircleImage.setThumb(new UMImage(this, bitmap));

    new ShareAction(this).withMedia(friendCircleImage)
            .setPlatform(share_media).setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {
              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                // Only a reported success starts the task fetch; start, error and cancel do
                // nothing.
                rewardRecorder = new ReadingTaskTimer(taskService,11);
                rewardRecorder.fetchTasks(11,"12");
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {

              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {

              }
            }).share();
  }
}

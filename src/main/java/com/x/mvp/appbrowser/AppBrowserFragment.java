/*
 * Shows a web page inside a fragment and reports back to its host through Callback. initView
 * configures the WebView, installs its clients and a JavaScript bridge, and loads the extra_url
 * argument stored by newInstance. Finished pages send their title to onTitleReceived, and a page
 * calling shareExec with "close" triggers onClose. handleBackPress lets the host send the back key
 * into web history, and onDestroy detaches the clients.
 */
package com.x.mvp.appbrowser;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.BrowserUtils;

public class AppBrowserFragment extends FragmentView<AppBrowserFragmentComponent> {
  @BindView(R.id.webview) WebView webView;

  private Callback callback;

  /**
   * Page scripts reach this object under the name given in initWebView. Only the exact argument
   * "close" does anything, and it goes through onClose to the host's callback.
   */
  public class JsBridge {
    @JavascriptInterface
    public void shareExec(String arg) {
      if (arg.equals("close")) {
        AppBrowserFragment.this.onClose();
      }
    }
  }

  @SuppressLint("JavascriptInterface") private void initWebView() {
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.getSettings().setDefaultTextEncodingName("UTF-8");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    webView.addJavascriptInterface(new JsBridge(), "falcon");
    webView.setOnLongClickListener(AppBrowserFragment::consumeLongClick);
    webView.setWebViewClient(new WebViewClient() {
      // Resource URLs that match none of the scheme checks skip default handling and are passed to
      // BrowserUtils.openUrl with this fragment's context.
      @Override public void onLoadResource(WebView view, String url) {
        if (url.startsWith("http") || url.endsWith("https") || url.startsWith("data:") || url.startsWith("blob:")) {
          super.onLoadResource(view, url);
        } else {
          BrowserUtils.openUrl(getContext(), url);
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // An empty title is skipped, so the app bar keeps whatever title it showed before, such as
        // its initial one.
        if (!TextUtils.isEmpty(title) && callback != null) {
          callback.onTitleReceived(title);
        }
      }

      @Override public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Start events for URLs that fail this check skip the default handling.
        if (url.startsWith("http") || url.endsWith("https")) {
          super.onPageStarted(webView, url, bitmap);
        }
      }

      @Override public void onReceivedError(WebView webView, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
      }

      @Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
          SslError sslError) {
        // The default handling cancels the load on certificate errors
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
      }

      @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("weixin://wap/pay?")) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          try {
            startActivity(intent);
          } catch (ActivityNotFoundException ignored) {
            // No installed app handles this link
          }
          return true;
        }
        return false;
      }
    });
    webView.setWebChromeClient(new WebChromeClient());
    // Runs last, after the clients and bridge are in place, so the first page load already goes
    // through them.
    loadUrl(getArguments().getString("extra_url"));
  }

  public static AppBrowserFragment newInstance(String url) {
    Bundle args = new Bundle();
    args.putString("extra_url", url);
    AppBrowserFragment fragment = new AppBrowserFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Swallows long clicks so the WebView shows no selection or context menu
  private static boolean consumeLongClick(View view) {
    return true;
  }

  @Override public void onDestroy() {
    // Clearing both clients first stops further page events from calling into this fragment and
    // its callback after destruction.
    webView.setWebChromeClient(null);
    webView.setWebViewClient(null);
    super.onDestroy();
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  protected void onClose() {
    if (callback != null) {
      callback.onClose();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_app_browser;
  }

  @Override protected void initView() {
    initWebView();
  }

  public void loadUrl(String url) {
    // An empty or null URL loads about:blank instead.
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    } else {
      webView.loadUrl("about:blank");
    }
  }

  @Override protected void injectDependencies() {
    getComponent().inject(this);
  }

  public boolean handleBackPress() {
    // Returns true only when there was web history to step back through; the host then treats the
    // back key as handled.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  interface Callback {
    void onClose();

    void onTitleReceived(String title);
  }
}

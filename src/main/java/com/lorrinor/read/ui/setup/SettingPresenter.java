/*
 * Drives the settings screen: logout, a silent version check on init, a user-triggered version
 * check with an update dialog, cache clearing and a single native ad. Each network or disk task is
 * an RxJava chain that subscribes on the io scheduler, delivers on the main thread and is
 * registered through addSubscription. Results come back through the small Action1 classes in this
 * package, which cast the item and call one handler here. Every handler starts by hiding the
 * loading indicator that its trigger showed. Ad views received are kept in adViews so detachView
 * can destroy them.
 */
package com.lorrinor.read.ui.setup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.Version;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.utils.ApkDownloader;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

class SettingPresenter extends BasePresenter<SettingActivity> implements NativeListener {

  ApiFacade settingModel;
  ApkDownloader downloadManager;
  /**
   * Holds every ad view shown on this screen so detachView can release each one; it stays null
   * until the first ad arrives.
   */
  List<View> adViews;
  /**
   * No-op ad callbacks, passed to the ad request made while detaching so that request's results
   * reach neither the presenter nor the screen.
   */
  static NativeListener emptyAdListener = new NativeListener() {
    @Override
    public void OnAdViewReceived(List<? extends View> list) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdDisplay() {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdReceived(ArrayList arrayList) {

    }

    @Override
    public void onADClosed(View view) {

    }
  };

  SettingPresenter(ApiFacade settingModel) {
    this.settingModel = settingModel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    downloadManager = ApkDownloader.getInstance();
    // Logout is offered only while a current user exists.
    view.setLogoutVisible(settingModel.getCurrentUser() != null);
  }

  void showBaseState(Base base) {
    view.hideLoading();
    // The Base result itself is ignored; after logout, visibility is recomputed from whether a
    // current user still exists.
    view.setLogoutVisible(settingModel.getCurrentUser() != null);
  }

  void onCacheCleared(String result) {
    view.hideLoading();
    view.showToast("\u7f13\u5b58\u6e05\u7406\u5b8c\u6210");
    view.updateCacheSize();
  }

  void handleNetworkError(Throwable e) {
    view.hideLoading();
    // API errors show their message. Other errors show a toast only when the network is
    // unavailable; otherwise they are dropped silently.
    if (e instanceof ApiException) {
      view.showToast(e.getMessage());
    } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
      view.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
  }

  void handleVersion(Version version) {
    view.hideLoading();
    if (version != null && version.name != null && version.code != null) {
      try {
        // Compares the installed versionCode with the server's code, e.g. installed 142 against
        // server 143 counts as outdated. If the package lookup fails, the catch does nothing and
        // the loading indicator is already hidden.
        if (view.getPackageManager().getPackageInfo(view.getPackageName(), 0).versionCode < version.code.intValue()) {
          ChapterIndexStore.getInstance().saveVersion(version);
          view.setLatestVersion(false);
          showUpdateDialog(version);
        } else {
          ToastUtils.showCenteredToast("\u7248\u672c\uff1a1.4.2\u5df2\u662f\u6700\u65b0\u7248\u672c");
          view.setLatestVersion(true);
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    } else {
      // A missing version, name or code is treated as already up to date.
      ToastUtils.showCenteredToast("\u7248\u672c\uff1a1.4.2\u5df2\u662f\u6700\u65b0\u7248\u672c");
    }
  }

  void logError(Throwable e) {
    view.hideLoading();
    timber.log.Timber.d("throwable = " + e.toString());
  }

  // Only records whether a newer version exists, without prompting the user
  void checkVersionSilently(Version version) {
    view.hideLoading();
    // Unlike handleVersion, incomplete data here leaves the latest-version flag unchanged and
    // shows nothing.
    if (version != null && version.name != null && version.code != null) {
      try {
        if (view.getPackageManager().getPackageInfo(view.getPackageName(), 0).versionCode < version.code.intValue()) {
          ChapterIndexStore.getInstance().saveVersion(version);
          view.setLatestVersion(false);
        } else {
          view.setLatestVersion(true);
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
  }

  /**
   * Error path for checkVersion, reached through ShowThrowableAction; showErrorMessage below
   * serves init through ShowErrorAction.
   */
  void showErrorToast(Throwable e) {
    view.hideLoading();
    if (e instanceof ApiException) {
      view.showToast(String.valueOf(((ApiException) e).getMsg()));
    } else {
      view.showToast("\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u7f51\u7edc\u8bbe\u7f6e\uff01");
    }
    timber.log.Timber.d("throwable = " + e.toString());
  }

  final void showErrorMessage(Throwable e) {
    view.hideLoading();
    if (e instanceof ApiException) {
      view.showToast(String.valueOf(((ApiException) e).getMsg()));
    } else {
      view.showToast("\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u7f51\u7edc\u8bbe\u7f6e\uff01");
    }
    timber.log.Timber.d("throwable = " + e.toString());
  }

  public void refreshAd() {
    if (XApplication.getInstance().isAdEnabled()) {
      // Requests an ad only when ads are enabled, with this presenter as the listener so a
      // received view arrives in OnAdViewReceived.
      NativeManager.getInstance(view).requestAd(view, ServerConfig.getInstance().getFeedId(), 1, this);
    }
  }

  private void loadAd() {
    // Same request as refreshAd but with the no-op listener, so nothing it returns is shown or
    // added to adViews.
    NativeManager.getInstance(view).requestAd(view, ServerConfig.getInstance().getFeedId(), 1, emptyAdListener);
  }

  public void logout() {
    view.showLoading();
    // Work runs on an io thread; the success or error action runs on the main thread, where
    // touching the view is allowed.
    addSubscription(settingModel.logout()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(BaseResultAction.create(this), ShowNetworkErrorAction.create(this)));
  }

  public void init() {
    view.showLoading();
    // Silent check: success goes to checkVersionSilently, errors to showErrorMessage.
    addSubscription(settingModel.getAppVersion(ServerConfig.getInstance().getBookSourceId(),
        "com.qiyu.wang.readbook", 1, 142)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(VersionCheckAction.create(this), ShowErrorAction.create(this)));
  }

  public void checkVersion() {
    view.showLoading();
    // User-triggered check: success goes to handleVersion, which may open the update dialog;
    // errors go to showErrorToast.
    addSubscription(settingModel.getAppVersion(ServerConfig.getInstance().getBookSourceId(), "com.qiyu.wang.readbook",
        1,
        142)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(UpdateVersionAction.create(this), ShowThrowableAction.create(this)));
  }

  public void clearCache() {
    view.showLoading();
    // Clears the cache off the main thread; success reaches onCacheCleared, and errors reach
    // logError without a toast.
    addSubscription(Observable.create(new Observable.OnSubscribe() {
      public void emit(rx.Subscriber<? super String> subscriber) {
        CacheManager.getInstance().clearCache(false, false);
        // The empty string is only a completion signal; onCacheCleared does not use it.
        subscriber.onNext("");
        subscriber.onCompleted();
      }

      @Override
      public void call(Object o1) {
        // The raw OnSubscribe entry point casts the subscriber and delegates to emit.
        emit((rx.Subscriber) o1);
      }
    })
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(ClearCacheAction.create(this), LogThrowableAction.create(this)));
  }

  @Override
  public void OnAdViewReceived(List<? extends View> list) {
    timber.log.Timber.d("xxxxx OnAdViewReceived");
    // Ignores empty results and results arriving after the view is gone; only the first view of
    // the list is shown.
    if (list != null && list.size() > 0 && view != null) {
      if (adViews == null) {
        adViews = new ArrayList<View>();
      }
      adViews.add(list.get(0));
      view.showAd(list.get(0));
    }
  }

  @Override
  public void onAdClick() {
    timber.log.Timber.d("xxxxx onAdClick");
  }

  @Override
  public void onAdDisplay() {
    timber.log.Timber.d("xxxxx onAdDisplay");
  }

  @Override
  public void onAdFailed(String s) {
    timber.log.Timber.d("xxxxx onAdFailed" + s);
  }

  @Override
  public void onAdReceived(ArrayList arrayList) {
    timber.log.Timber.d("xxxxx onAdReceived");
  }

  @Override
  public void onADClosed(View view) {
    timber.log.Timber.d("xxxxx onADClosed");
  }

  public void reload() {
    // Retrying the screen reruns the user-triggered check, not the silent one.
    checkVersion();
  }

  /**
   * Called from handleVersion after its installed-version check, then checks version.code again
   * against the fixed 142. The dialog receives the version's name, description, download link and
   * force-update type, and the code is saved after the dialog is shown.
   */
  public void showUpdateDialog(final Version version) {
    // 142 is the version code this build reports to the server
    if (version != null && 142 < version.code.intValue()) {
      final FindVersionDialogFragment dialog = new FindVersionDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putString("version_num", version.name);
      bundle.putString("version_content", version.desc);
      bundle.putString("download_url", version.downloadUrl);
      bundle.putInt("key_force_update_type", version.forceUpdate);
      dialog.setArguments(bundle);
      dialog.setUpdateClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // On API 26 and above the download link is opened with an ACTION_VIEW intent; on older
          // devices ApkDownloader fetches it in-app.
          if (Build.VERSION.SDK_INT >= 26) {
            Uri uri = Uri.parse(version.downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.getActivity().startActivity(intent);
          } else {
            downloadManager.startDownload(version.downloadUrl, version.name);
          }
          dialog.dismiss();

          // When forceUpdate is 1, the app exits after the dialog is dismissed, so an outdated
          // build cannot continue.
          if (version.forceUpdate.intValue() == 1) {
            view.exitApp();
          }
        }
      });
      dialog.show(view.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
      ChapterIndexStore.getInstance().saveVersionCode(version.code.intValue());
    } else {
      ToastUtils.showCenteredToast("\u7248\u672c\uff1a1.4.2\u5df2\u662f\u6700\u65b0\u7248\u672c");
    }
  }

  @Override
  public void detachView() {
    // Runs before super.detachView so the ad request and the destroy calls still use the attached
    // view.
    loadAd();
    if (adViews != null) {
      for (View adView : adViews) {
        NativeManager.getInstance(view).NativeDestory(adView);
      }
    }
    super.detachView();
  }
}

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

import rx.e_2;
import rx.schedulers.Schedulers;

class SettingPresenter extends BasePresenter<SettingActivity> implements NativeListener {

  ApiFacade settingModel;
  ApkDownloader downloadManager;
  List<View> adViews;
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
    view.setLogoutVisible(settingModel.getCurrentUser() != null);
  }

  void showBaseState(Base base) {
    view.hideLoading();
    view.setLogoutVisible(settingModel.getCurrentUser() != null);
  }

  void onCacheCleared(String result) {
    view.hideLoading();
    view.showToast("\u7f13\u5b58\u6e05\u7406\u5b8c\u6210");
    view.updateCacheSize();
  }

  void handleNetworkError(Throwable e) {
    view.hideLoading();
    if (e instanceof ApiException) {
      view.showToast(e.getMessage());
    } else if (!NetworkUtils.isConnected(view.getBaseContext())) {
      view.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
  }

  void handleVersion(Version version) {
    view.hideLoading();
    if (version != null && version.name != null && version.code != null) {
      try {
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
      ToastUtils.showCenteredToast("\u7248\u672c\uff1a1.4.2\u5df2\u662f\u6700\u65b0\u7248\u672c");
    }
  }

  void logError(Throwable e) {
    view.hideLoading();
    d.a.a_2.c("throwable = " + e.toString());
  }

  // Only records whether a newer version exists, without prompting the user
  void checkVersionSilently(Version version) {
    view.hideLoading();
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

  void showErrorToast(Throwable e) {
    view.hideLoading();
    if (e instanceof ApiException) {
      view.showToast(String.valueOf(((ApiException) e).getMsg()));
    } else {
      view.showToast("\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u7f51\u7edc\u8bbe\u7f6e\uff01");
    }
    d.a.a_2.c("throwable = " + e.toString());
  }

  final void showErrorMessage(Throwable e) {
    view.hideLoading();
    if (e instanceof ApiException) {
      view.showToast(String.valueOf(((ApiException) e).getMsg()));
    } else {
      view.showToast("\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u7f51\u7edc\u8bbe\u7f6e\uff01");
    }
    d.a.a_2.c("throwable = " + e.toString());
  }

  public void requestAdIfNeeded() {
    if (XApplication.getInstance().isAdEnabled()) {
      NativeManager.getInstance(view).requestAd(view, ServerConfig.getInstance().getFeedId(), 1, this);
    }
  }

  private void loadAd() {
    NativeManager.getInstance(view).requestAd(view, ServerConfig.getInstance().getFeedId(), 1, emptyAdListener);
  }

  public void loadSettings() {
    view.showLoading();
    addSubscription(settingModel.sign()
        .a(rx.a.b.a_2.a())
        .b(Schedulers.io())
        .a(BaseResultAction.create(this), ShowNetworkErrorAction.create(this)));
  }

  public void checkVersion() {
    view.showLoading();
    addSubscription(settingModel.getAppVersion(ServerConfig.getInstance().getBookSourceId(),
        "com.qiyu.wang.readbook", 1, 142)
        .a(rx.a.b.a_2.a())
        .b(Schedulers.io())
        .a(VersionCheckAction.create(this), ShowErrorAction.create(this)));
  }

  public void fetchVersionForUpdate() {
    view.showLoading();
    addSubscription(settingModel.getAppVersion(ServerConfig.getInstance().getBookSourceId(), "com.qiyu.wang.readbook",
        1,
        142)
        .a(rx.a.b.a_2.a())
        .b(Schedulers.io())
        .a(UpdateVersionAction.create(this), ShowThrowableAction.create(this)));
  }

  public void clearCache() {
    view.showLoading();
    addSubscription(e_2.a(new e_2.a_2() {
      public void emit(rx.k<? super String> subscriber) {
        CacheManager.getInstance().clearCache(false, false);
        subscriber.onNext("");
        subscriber.onCompleted();
      }

      @Override
      public void call(Object o1) {
        emit((rx.k) o1);
      }
    })
        .a(rx.a.b.a_2.a())
        .b(Schedulers.io())
        .a(ClearCacheAction.create(this), LogThrowableAction.create(this)));
  }

  @Override
  public void OnAdViewReceived(List<? extends View> list) {
    d.a.a_2.c("xxxxx OnAdViewReceived");
    if (list != null && list.size() > 0 && view != null) {
      view.showAd(list.get(0));
    }
  }

  @Override
  public void onAdClick() {
    d.a.a_2.c("xxxxx onAdClick");
  }

  @Override
  public void onAdDisplay() {
    d.a.a_2.c("xxxxx onAdDisplay");
  }

  @Override
  public void onAdFailed(String s) {
    d.a.a_2.c("xxxxx onAdFailed" + s);
  }

  @Override
  public void onAdReceived(ArrayList arrayList) {
    d.a.a_2.c("xxxxx onAdReceived");
  }

  @Override
  public void onADClosed(View view) {
    d.a.a_2.c("xxxxx onADClosed");
  }

  public void reload() {
    checkVersion();
  }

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
          if (Build.VERSION.SDK_INT >= 26) {
            Uri uri = Uri.parse(version.downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.getActivity().startActivity(intent);
          } else {
            downloadManager.startDownload(version.downloadUrl, version.name);
          }
          dialog.dismiss();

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
    loadAd();
    if (adViews != null) {
      for (View adView : adViews) {
        NativeManager.getInstance(view).NativeDestory(adView);
      }
    }
    super.detachView();
  }
}

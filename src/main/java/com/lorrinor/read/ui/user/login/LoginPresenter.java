/*
 * Runs the login screen's third-party sign-in and its SMS code request. loginWithPlatform asks
 * UMeng for the platform profile. authListener packs that profile into a ChapterInfo, with
 * chapterIndex 2 for WEIXIN, 1 for QQ, and the user fields as JSON in chapterName, then calls
 * loginThirdParty, whose result reaches handleLoginInfo or onThirdLoginError. sendSmsCode reports
 * through onSendCodeSuccess or onSendCodeError. Each request shows loading and each result
 * callback hides it.
 */
package com.lorrinor.read.ui.user.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.manager.EventPoster.IndexEvent;
import com.lorrinor.read.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class LoginPresenter extends BaseLifecyclePresenter<LoginFragment> {

  ApiFacade service;

  com.google.gson.Gson mapper;

  LoginPresenter(ApiFacade service, com.google.gson.Gson mapper) {
    this.service = service;
    this.mapper = mapper;
  }

  /**
   * onStart does nothing; errors and cancellations hide loading and show a toast.
   */
  UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      IndexEvent.ChapterInfo loginInfo = new IndexEvent.ChapterInfo();
      if (platform == SHARE_MEDIA.WEIXIN) {
        loginInfo.chapterIndex = 2;
      } else if (platform == SHARE_MEDIA.QQ) {
        loginInfo.chapterIndex = 1;
      }
      // chapterName carries the output of mapper.toJson over the user map built below, not a chapter
      // name.
      loginInfo.chapterName = mapper.toJson(toUserMap(data));
      // If the view is gone by the time UMeng answers, no server login is made.
      if (null != view) {
        loginThirdParty(loginInfo);
      }
    }

    // Renames UMeng fields to the keys sent on: name to nickname, gender to sex, profile_image_url
    // to avatar. A key absent from data is stored as null.
    private Map<String,String> toUserMap(Map<String, String> data) {
      Map<String,String> info = new HashMap<>();
      info.put("openid", data.get("openid"));
      info.put("unionid", data.get("unionid"));
      info.put("nickname", data.get("name"));
      info.put("sex", data.get("gender"));
      info.put("avatar", data.get("profile_image_url"));
      return info;
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      if (null != view) view.hideLoading();
      ToastUtils.showLongToast("失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      if (null != view) view.hideLoading();
      ToastUtils.showLongToast("取消了");
    }
  };

  void handleLoginInfo(IndexEvent.ChapterInfo chapterInfo, UserInfo userInfo) {
    // A bound account finishes here: the user goes out on the "after_login" RxBus topic and the
    // activity, which must be a LoginActivity, returns to the previous screen. Otherwise, index
    // event 3 carries the same login info onward.
    if (userInfo.bind) {
      com.hwangjr.rxbus.RxBus.get().post("after_login", userInfo);
      view.hideLoading();
      ((LoginActivity)view.getActivity()).returnToPrevious();
    } else {
      EventPoster.postIndexWithInfo(3, chapterInfo);
      view.hideLoading();
    }
  }

  /**
   * The Base response is ignored; success posts index event 1 and stores the number in
   * ChapterIndexStore.
   */
  void onSendCodeSuccess(String phoneNum, Base base) {
    view.hideLoading();
    EventPoster.postIndex(1);
    ChapterIndexStore.getInstance().setPhoneNumber(phoneNum);
  }

  void onThirdLoginError(Throwable throwable) {
    view.hideLoading();
    view.showMessage(throwable.getMessage());
  }

  void onSendCodeError(Throwable throwable) {
    view.hideLoading();
    view.showMessage(throwable.getMessage());
  }

  public void loginWithPlatform(SHARE_MEDIA platform) {
    view.showLoading();
    UMShareAPI.get(view.getActivity()).getPlatformInfo(view.getActivity(), platform, authListener);
  }

  public void loginThirdParty(IndexEvent.ChapterInfo loginInfo) {
    view.showLoading();
    // The network call runs on the io scheduler, and results come back on the main thread, where
    // the actions touch the view; the subscription goes to addSubscription.
    addSubscription(
        service.loginByType(loginInfo.chapterIndex, loginInfo.chapterName)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ThirdLoginSuccessAction.create(this, loginInfo),
                ThirdLoginErrorAction.create(this)));
  }

  public void sendSmsCode(String phoneNum) {
    view.showLoading();
    addSubscription(
        service.sendSmsCode(phoneNum, 1)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SendCodeSuccessAction.create(this, phoneNum),
                SendCodeErrorAction.create(this)));
  }
}

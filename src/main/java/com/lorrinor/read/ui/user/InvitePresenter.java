/*
 * Drives the invite screen. loadInvites fetches invite data on the IO scheduler and returns on the
 * main thread through InviteSuccessAction or InviteErrorAction to onInvitesLoaded or onLoadError.
 * Sharing builds one UMWeb from the current user and caches it in shareWeb, then either opens a
 * five-platform share board (shareInvite) or shares to one platform (share); both report through
 * shareListener.
 */
package com.lorrinor.read.ui.user;

import android.text.TextUtils;

import com.qiyu.wang.readbook.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class InvitePresenter extends BasePresenter<InviteActivity> {
    ApiFacade service;

    InvitePresenter(ApiFacade service) {
        super();
        this.service = service;
    }

    void onInvitesLoaded(Invites invites) {
        view.hideLoading();
        view.showInvites(invites);
    }

    /**
     * An ApiException shows its own message; any other error shows the network message only when
     * the network is unavailable, and otherwise nothing is shown.
     */
    void onLoadError(Throwable t) {
        view.hideLoading();
        if (t instanceof ApiException) {
            view.showMessage(t.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showMessage("网络不可用，请检查网络");
        }
    }

    // 加载邀请信息
    public void loadInvites() {
        view.showLoading();
        // subscribeOn runs the request on the IO scheduler and observeOn delivers both callbacks
        // on the main thread, where the view is touched; addSubscription registers the
        // subscription with BasePresenter.
        addSubscription(service.getInvites()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(InviteSuccessAction.create(InvitePresenter.this),
                        InviteErrorAction.create(InvitePresenter.this)));
    }

    /**
     * Shares straight to one platform and reads the cached shareWeb field. Like openShareBoard,
     * it returns early when buildShareWeb gives null.
     */
    public void share(SHARE_MEDIA share_media) {
        if (buildShareWeb() == null) {
            return;
        }
        new ShareAction(view)
                .withText(getShareDesc())
                .withMedia(shareWeb)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showLongToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showLongToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showLongToast("分享取消");
        }
    };

    /**
     * Set once by buildShareWeb and returned as is afterwards, so later changes to the user's
     * invite URL, title or description do not reach it.
     */
    UMWeb shareWeb;

    public String getShareTitle() {
        UserInfo.User user = service.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.shareTitle)) {
            return user.shareTitle;
        }
        return "新人有好礼";
    }

    public String getShareDesc() {
        UserInfo.User user = service.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.shareDesc)) {
            return user.shareDesc;
        }
        return "免费小说大全App，终生免费看小说";
    }

    /**
     * Example: the first call with a logged-in user builds the UMWeb from inviteUrl, the title,
     * the description and the app icon, and caches it; later calls return that cached object. With
     * no user it returns null and caches nothing, so a later call tries again.
     */
    public UMWeb buildShareWeb() {
        if (shareWeb != null) {
            return shareWeb;
        }
        UserInfo.User user = service.getCurrentUser();
        if (user == null) {
            return null;
        }
        UMImage image = new UMImage(view,
                R.drawable.share_app_icon);
        shareWeb = new UMWeb(user.inviteUrl, getShareTitle(), getShareDesc(), image);
        return shareWeb;
    }

    public void shareInvite() {
        UMWeb web = buildShareWeb();
        if (web == null) {
            return;
        }
        // open shows a board limited to these five platforms; the platform the user picks is
        // shared to, and the outcome goes to shareListener.
        new ShareAction(view)
                .withText(getShareDesc())
                .withMedia(shareWeb)
                .setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

}

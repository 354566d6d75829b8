/*
 * Drives TodayTaskActivity's task screen. onStart shows the loader and fires four independent
 * ApiFacade requests (task list, user info, sign list, today's points). Each returns on the main
 * thread, through a small consumer class, to a show method or an error handler, and whichever
 * finishes first hides the loader. Other entry points call sign() and then reload the user, bind
 * an invite code and mark adapter row 4 done, or render and share an invite card. After a
 * successful share, a ReadingTaskTimer's reward marks row 3 done, and loadAd requests a rewarded
 * video whose events reach onAdEvent.
 */
package com.lorrinor.read.ui.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.VideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ReadingTaskTimer;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.ToastUtils;
import com.lorrinor.read.utils.screenshot.ImageSaver;
import com.lorrinor.read.utils.screenshot.InviteCardTask;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TodayTaskPresenter extends BasePresenter<TodayTaskActivity> implements ReadingTaskTimer.TaskRewardListener {

    /**
     * Used by every request here, and also passed to the ReadingTaskTimer that is created after a
     * share.
     */
    ApiFacade userService;


    @Override
    public void onStart() {
        super.onStart();
        // One showLoading covers all four requests below. Each of their success and error handlers
        // calls hideLoading, so the first response to arrive hides it.
        view.showLoading();
        loadTaskList();
        loadUserInfo();
        loadSignList();
        loadPoints();
    }

    TodayTaskPresenter(ApiFacade userService) {
        this.userService = userService;
    }

    public void loadPoints() {

        // Success goes to showPoints and failure to onRewardError.
        Subscription subscription = userService.getPointsToday()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TodayTaskPointsConsumer.create(this),
                        TodayTaskSignErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    public void loadSignList() {
        // Success goes to showSignList and failure to onUserInfoError.
        Subscription subscription = userService.getSignList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TodayTaskSignListConsumer.create(this),
                        TodayTaskUserInfoErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    public void loadTaskList() {

        // Success goes to showTaskList and failure to onSignListError.
        Subscription subscription = userService.getNewTasks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TodayTaskTaskListConsumer.create(this),
                        TodayTaskPointsErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    public void loadUserInfo() {

        // Success goes to showUserInfo and failure to onPointsError.
        Subscription subscription = userService.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TodayTaskUserInfoConsumer.create(this),
                        TodayTaskNetErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    void showTaskList(NewTaskList result) {

        view.hideLoading();
        // The same NewTaskList feeds both the new-task list and the daily-task list.
        view.updateNewTasks(result);
        view.updateDailyTasks(result);
    }

    void showPoints(PointsToday result) {


        view.hideLoading();
        view.updatePointsToday(result);
    }

    void showSignList(SignList result) {

        view.hideLoading();
        view.updateSignList(result);
    }

    void showUserInfo(UserInfo result) {

        view.hideLoading();
        view.updateUser(result.user);
    }

    /**
     * Handles loadSignRule failures. An ApiException shows its own message; any other error shows
     * the network message only when NetworkUtils reports no network.
     */
    final void onTaskError(Throwable e) {

        view.hideLoading();
        if (e instanceof ApiException) {

            view.showMessage(e.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {

            view.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Handles loadUserInfo failures. Unlike onTaskError, an ApiException is silently ignored, and
     * only a missing network produces a message.
     */
    final void onPointsError(Throwable e) {

        view.hideLoading();
        if (e instanceof ApiException) {

        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {

            view.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Handles loadTaskList failures, with the same policy as onPointsError.
     */
    final void onSignListError(Throwable e) {

        view.hideLoading();
        if (e instanceof ApiException) {

        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {

            view.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Handles loadSignList failures, with the same policy as onPointsError.
     */
    final void onUserInfoError(Throwable e) {

        view.hideLoading();
        if (e instanceof ApiException) {

        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {

            view.showMessage("网络不可用，请检查网络");
        }
    }

    /**
     * Receives the bindAccount result. Both task lists are reset before the code is checked.
     * errorCode 0 resets them again, marks adapter row 4 done and toasts a bind-success message;
     * any other code toasts the server's message.
     */
    void onBindResult(Base result) {

        view.initDailyTaskList();
        view.initTaskList();
        if (result.errorCode == 0) {
            view.initDailyTaskList();
            view.initTaskList();
            markTaskDone(4);
            ToastUtils.showToast("绑定成功");
        } else {

            ToastUtils.showToast(result.message);
        }
    }

    /**
     * Static so that the shared TodayTaskBindErrorConsumer can call it without a presenter. The
     * error is not inspected; a fixed bind-failure toast is shown.
     */
    static void onBindError(Throwable e) {

        ToastUtils.showToast("绑定失败");
    }


    public void loadSignRule() {

        // On failure, onTaskError hides this loader. On success, onBaseLoaded starts loadUserInfo,
        // whose handlers hide it.
        view.showLoading();

        // Signs in for today. Success only triggers a reload through onBaseLoaded.
        Subscription subscription = userService.sign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TodayTaskBindConsumer.create(this),
                        TodayTaskErrorConsumer.create(this)
                );
        addSubscription(subscription);
    }

    /**
     * The result is not inspected. Any success reloads the user (points, days signed).
     */
    void onBaseLoaded(Base result) {

        loadUserInfo();
    }

    /**
     * ReadingTaskTimer listener callback. The timer started in onShareImageResult receives this
     * presenter as its listener.
     */
    @Override
    public void onTaskRewarded() {

        markTaskDone(3);
    }

    /**
     * Handles loadPoints failures, with the same policy as onTaskError, so an ApiException's
     * message is shown.
     */
    final void onRewardError(Throwable e) {

        view.hideLoading();
        if (e instanceof ApiException) {

            view.showMessage(e.getMessage());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {

            view.showMessage("网络不可用，请检查网络");
        }
    }


    /**
     * taskId is a row position in the task adapter. markTaskDone(4) sets is_done = 1 on the fifth
     * row and refreshes only that row; with 4 rows, index 4 fails the size check.
     */
    void markTaskDone(int taskId) {

        List<NewTaskList.ListBean.DailyTaskBean> list = ((TodayTaskActivity) view).getTaskAdapter()
                .getData();
        // Lists that are null or have no row at taskId are left unchanged.
        if (list != null && list.size() > taskId) {

            list.get(taskId).is_done = 1;
            ((TodayTaskActivity) view).getTaskAdapter().notifyItemChanged(taskId);
        }
    }

    /**
     * 为分享生成图片
     */
    public void share3(SHARE_MEDIA media, String inviteCode) {

        // The card is built on the activity window's decor view, with the invite code. ImageSaver
        // renders it and reports back through TodayTaskShareCallback to onShareImageResult.
        InviteCardTask runnable = new InviteCardTask((ViewGroup) ((TodayTaskActivity) view).getWindow()
                .getDecorView());
        runnable.setInviteCode(inviteCode);
        ImageSaver.getInstance()
                .enqueueRender(runnable, TodayTaskShareCallback.create(this, media));
    }

    /**
     * An error or a null bitmap ends the share with no feedback. Otherwise the bitmap is used as
     * both image and thumbnail and shared to media.
     */
    final void onShareImageResult(final SHARE_MEDIA media, Throwable exception, Bitmap bitmap) {


        if (exception == null && bitmap != null) {
            UMImage image = new UMImage(((TodayTaskActivity) view), bitmap);//bitmap文件
            image.setThumb(new UMImage(((TodayTaskActivity) view), bitmap));
            new ShareAction(((TodayTaskActivity) view)).withMedia(image)
                    .setPlatform(media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                            // Only a successful share starts the follow-up. A new timer replaces
                            // any earlier one and takes this presenter as its listener, which can
                            // lead to onTaskRewarded. The other three callbacks do nothing.
                            followUpHelper = new ReadingTaskTimer(userService, 7);
                            followUpHelper.fetchTasksWithListener(7, "9", TodayTaskPresenter.this);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }
    }


    /**
     * Holds the most recent timer created after a share, keeping it referenced after the share
     * callback returns.
     */
    ReadingTaskTimer followUpHelper;


    public void bindAccount(String inviteCode) {

        // The token is read from shared preferences under KEY_TOKEN. Success reaches onBindResult
        // through TodayTaskRefreshConsumer, and failure reaches the static onBindError.
        userService.bindInviteCode(SharedPrefsUtils.getString(view, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN"), inviteCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TodayTaskRefreshConsumer.create(this), TodayTaskBindErrorConsumer.getInstance());
    }

    /**
     * Finds a daily-task row by its task_id string and parses its task_points as an int, so a row
     * "11" with points "30" gives 30. A null or empty list, or no match, gives 50; a non-numeric
     * value throws NumberFormatException.
     */
    private int findTaskPoints(String taskId) {

        List<NewTaskList.ListBean.DailyTaskBean> list = ((TodayTaskActivity) view).getDailyTaskAdapter()
                .getData();
        if (list != null && list.size() > 0) {

            for (NewTaskList.ListBean.DailyTaskBean row : list) {

                if (row.task_id.equals(taskId)) {

                    return Integer.valueOf(row.task_points);
                }
            }
        }
        return 50;
    }


    /**
     * Each subscription runs this body on the io scheduler and delivers each event name to
     * onAdEvent on the main thread; errors end in ignoreError.
     */
    public void loadAd() {

        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                //广告模块
                XApplication application = (XApplication) ((TodayTaskActivity) view).getApplication();
                application.getAdConfig();


                timber.log.Timber.d("xxxxxloadAD");
                //加载视频
                if (XApplication.getInstance()
                        .isVideoEnabled()) {
                    timber.log.Timber.d("xxxxxSpreadManager.getInstance(view) begin");
                    // Stored in a field because onAdEvent later checks isReady and calls showAd on
                    // it; the field stays null until this line runs.
                    videoManager = VideoManager.getInstance(((TodayTaskActivity) view));
                    /** 获取激励视频广告 **/
                    videoManager.request((Context) view, ServerConfig.getInstance()
                            .getSplashId(), "jifen", userService.getCurrentUser() != null ? userService.getCurrentUser().id : "", 1, findTaskPoints("11"), new VideoListener() {
                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onAdShow() {

                            subscriber.onNext("onAdDisplay");
                        }

                        @Override
                        public void onAdFailed(String s) {

                            // Show and cache events leave the stream open, while failure and close
                            // both complete it.
                            subscriber.onNext("onAdFailed");
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onAdClose() {

                            subscriber.onNext("onAdClose");
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onRewardVideoCached() {
                            subscriber.onNext("onRewardVideoCached");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        }
                    });

                } else {
                    subscriber.onNext("noAd");
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TodayTaskAdEventConsumer.create(this), TodayTaskIgnoreErrorConsumer.getInstance());
        addSubscription(subscription);
    }

    private VideoManager videoManager;

    /**
     * Only onRewardVideoCached does anything: the video is shown if the manager is ready, and
     * otherwise a short not-yet-loaded toast appears.
     */
    void onAdEvent(String status) {
        if (status.equals("onAdFailed")) {
        } else if (status.equals("onAdClose")) {


        } else if (status.equals("noAd")) {
        } else if (status.equals("onAdDisplay")) {
        } else if (status.equals("onRewardVideoCached")) {
            //视频已经加载完毕，只是未网显示
            if (videoManager.isReady()) {
                videoManager.showAd();
            } else {
                Toast.makeText((TodayTaskActivity) view, "加载未完成", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Static and empty: errors from the ad stream end here with no change to the UI.
     */
    static void ignoreError(Throwable e) {
    }

}

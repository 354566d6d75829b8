/*
 * Drives the user screen. Each public action starts an RxJava request through ApiFacade,
 * subscribed on the io scheduler and observed on the main thread, and routes its result and
 * failure to small Action1 adapters that call back into the handle methods here. Signing in
 * refreshes user info and opens today's tasks, while claiming a reward fetches ad configuration
 * and then, on success or failure, runs loadAd. loadAd turns the video ad SDK's listener callbacks
 * into a stream of event strings. Its reward amount comes from the task list cached by
 * loadNewTasks, so that list has to load first or the default amount applies.
 */
package com.lorrinor.read.ui.main;

import android.widget.Toast;

import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.VideoManager;
import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.utils.NetworkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter extends BaseLifecyclePresenter<UserFragment> {

    ApiFacade userService;
    /**
     * Null until the new-task request succeeds; loadAd reads it for the reward points.
     */
    private NewTaskList taskList;
    /**
     * Set only inside loadAd when video is enabled. handleVideoEvent relies on it being set before
     * the cached event arrives, which holds because the listener emitting that event is registered
     * after the assignment.
     */
    private VideoManager videoManager;

    UserPresenter(ApiFacade userService) {
        this.userService = userService;
    }

    /**
     * Requests user info. Success shows the user, and a not-logged-in error clears it.
     */
    public void loadTaskList() {
        addSubscription(userService.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UserInfoConsumer.create(this), TaskErrorConsumer.create(this)));
    }

    public boolean isLoggedIn() {
        return userService.getCurrentUser() != null;
    }

    public UserInfo.User getUser() {
        return userService.getCurrentUser();
    }

    /**
     * Shows the spinner before the sign request; both the success and the error handler hide it
     * again.
     */
    public void refreshUserInfo() {
        view.showLoading();
        addSubscription(userService.sign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BaseResultConsumer.create(this), LoginErrorConsumer.create(this)));
    }

    /**
     * The ad config is keyed by the current book source id, and the third callback handles
     * completion.
     */
    public void claimReward() {
        addSubscription(userService.getAdConfig(ServerConfig.getInstance().getBookSourceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AdConfigConsumer.create(this), NetworkErrorConsumer.create(this), UserPresenterNoopAction.getInstance()));
    }

    //获取newTask list
    public void loadNewTasks() {
        addSubscription(userService.getNewTasks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UserPresenterTaskListAction.create(this), UserPresenterErrorAction.create(this)));
    }

    //加载广告
    public void loadAd() {
        // The block runs on the io scheduler because of subscribeOn, so the SDK request is issued
        // off the main thread while its events are delivered back on it.
        addSubscription(Observable.create(subscriber -> {
            ((XApplication) view.getActivity().getApplication()).getAdConfig();

            timber.log.Timber.d("xxxxxloadAD");
            if (XApplication.getInstance().isVideoEnabled()) {
                timber.log.Timber.d("xxxxxSpreadManager.getInstance(view) begin");
                videoManager = VideoManager.getInstance(view.getContext());

                //奖励积分：取任务"11"的积分，默认50
                int key = 50;
                // Walks every daily task, and if several carry id 11 the last one wins. For
                // example, a task 11 with task_points "30" gives 30, while no such task or no list
                // keeps 50.
                if (taskList != null && taskList.list.daily_task != null)
                    for (NewTaskList.ListBean.DailyTaskBean task : taskList.list.daily_task) {
                        if (task.task_id.equals("11")) {
                            key = Integer.valueOf(task.task_points);
                        }
                    }
                // The user id falls back to an empty string when nobody is logged in, and the
                // reward amount computed above is passed alongside it.
                videoManager.request(view.getContext()
                        , ServerConfig.getInstance().getSplashId(), "jifen", getUser() != null ? getUser().id : "", 1, key, new VideoListener() {
                            @Override
                            public void onAdClose() {
                                subscriber.onNext("onAdClose");
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdFailed(String s) {
                                subscriber.onNext("onAdFailed");
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onRewardVerify(boolean b, int i, String s) {

                            }

                            // Emits without completing, so the stream stays open until the ad
                            // closes or fails.
                            @Override
                            public void onRewardVideoCached() {
                                subscriber.onNext("onRewardVideoCached");

                            }

                            @Override
                            public void onAdShow() {
                                subscriber.onNext("onAdDisplay");
                            }

                            @Override
                            public void onVideoComplete() {

                            }
                        });
            } else {
                // With video disabled, the stream finishes at once with a single noAd event, which
                // handleVideoEvent ignores.
                subscriber.onNext("noAd");
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(VideoEventConsumer.create(this), IgnoreErrorConsumer.getInstance()));
    }

    /**
     * A null config keeps whatever the application already holds; the ad load runs in both cases.
     */
    void handleAdConfig(ADConfig adConfig) {
        if (adConfig != null) {
            XApplication.getInstance().setAdConfig(adConfig);
        }
        loadAd();
    }

    static void ignoreError(Throwable throwable) {
    }

    static void ignoreCompletion() {
    }

    /**
     * Toasts only for non-API failures while the device reports no network. API errors, and
     * failures while a network is present, just hide the spinner.
     */
    void handleNetworkError(Throwable throwable) {
        view.hideLoading();
        if (!(throwable instanceof ApiException) && !NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast("网络不可用，请检查网络");

        }
    }

    /**
     * The failure is dropped, and the ad load proceeds with the application's existing config.
     */
    void handleAdError(Throwable throwable) {
        loadAd();
    }

    /**
     * Only an ApiException with ERROR_NO_LOGIN opens the login screen; any other failure just
     * hides the spinner.
     */
    final void handleLoginError(Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == ApiException.ERROR_NO_LOGIN) {
                LoginActivity.start(view.getContext(), 1);
            }
        }
    }

    /**
     * On a not-logged-in code, broadcasts a login_out event with an empty UserInfo over RxBus and
     * clears the user shown in the view.
     */
    final void handleLogoutError(Throwable throwable) {
        view.hideLoading();

        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == ApiException.ERROR_NO_LOGIN) {
                com.hwangjr.rxbus.RxBus.get().post("login_out", new UserInfo());
                view.setUser(null);
            }
        }
    }

    /**
     * After a successful sign, user info is reloaded and today's task page opens with its reward
     * dialog. The Base payload itself is not read.
     */
    void handleBaseResult(Base base) {
        view.hideLoading();
        loadTaskList();
        TodayTaskActivity.startWithRewardDialog(view.getContext());
    }

    void handleTaskList(NewTaskList taskList) {
        this.taskList = taskList;
        view.hideLoading();
    }

    /**
     * userInfo must be non-null here, because its user field is read directly.
     */
    void handleUserInfo(UserInfo userInfo) {
        view.hideLoading();
        view.setUser(userInfo.user);
    }

    /**
     * Every event except onRewardVideoCached falls through an empty branch. The cached event shows
     * the video if the SDK reports it ready, and otherwise shows a short toast.
     */
    void handleVideoEvent(String event) {
        //只有激励视频缓存完成时需要处理
        if (event.equals("onAdFailed")) {
        } else if (event.equals("onAdClose")) {
        } else if (event.equals("noAd")) {
        } else if (event.equals("onAdDisplay")) {
        } else if (event.equals("onRewardVideoCached")) {
            if (videoManager.isReady()) {
                videoManager.showAd();
            } else {
                Toast.makeText(view.getContext(), "加载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

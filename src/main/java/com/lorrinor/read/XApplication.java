/*
 * Application class that builds the Dagger components, starts analytics, the database helper and
 * the ad SDK, and keeps the ad and ad-free settings in memory. onCreate registers it on RxBus, and
 * onTerminate unregisters it. In between, its @Subscribe methods react to bus events: they fetch
 * the user's tasks and report the ones that qualify, cache chapter lists, or restart the download
 * service. Network and disk work runs on the io scheduler, and results come back on the main
 * thread. Ad settings are read through getAdConfig, which falls back to a stored copy and then to
 * a default that has ads switched on.
 */
package com.lorrinor.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.baidu.mobstat.StatService;

import com.ly.adpoymer.manager.FalconAdEntrance;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.x.mvp.MVPApplication;
import com.x.mvp.inject.AppBrowserActivityInjector;
import com.x.mvp.inject.FragmentInjector;
import com.x.mvp.module.ActivityModule;
import com.x.mvp.module.ApplicationModule;
import com.x.mvp.module.FragmentModule;
import com.x.mvp.util.ToastUtils;
import com.x.service.api.ApiFacade;
import com.x.service.di.AppModule;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.MyTask;
import com.lorrinor.read.db.XsDatabaseHelper;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.di.DaggerActivityComponent;
import com.lorrinor.read.di.DaggerAppComponent;
import com.lorrinor.read.di.DaggerFragmentComponent;
import com.lorrinor.read.app.AppContext;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.manager.EventPoster.ReloadEvent;
import com.lorrinor.read.manager.EventPoster.SourceChange;
import com.lorrinor.read.manager.EventPoster.TimeRange;
import com.lorrinor.read.service.DownloadBookService;
import com.lorrinor.read.ui.splash.SplashActivity;
import com.lorrinor.read.ui.user.InviteActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.utils.DateUtils;
import com.lorrinor.read.utils.NetworkUtils;
import com.lorrinor.read.utils.PreferenceHelper;

import timber.log.Timber;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XApplication extends MVPApplication {
    /**
     * Null until it is set, fetched or loaded; getAdConfig fills it lazily.
     */
    ADConfig adConfig;
    /**
     * 广告免除设置
     */
    AdFreeConfig adFreeConfig;
    /**
     * Guards initAds so the ad SDK is initialised at most once per process.
     */
    boolean adFlag = false;

    /**
     * Created in onCreate and closed in onTerminate, so getDbHelper returns null before onCreate.
     */
    XsDatabaseHelper dbHelper;

    public static XApplication getInstance() {
        return (XApplication) getAppInstance();
    }

    @Override
    public AppBrowserActivityInjector getActivityInjector(Activity activity) {
        // Builds a new activity component on each call, on top of the shared app component, so
        // initAppComponent must already have run.
        return DaggerActivityComponent.builder()
                .appComponent((AppComponent) getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .build();
    }

    @Override
    public FragmentInjector getFragmentInjector(android.support.v4.app.Fragment fragmentManager) {
        return DaggerFragmentComponent.builder()
                .appComponent((AppComponent) getAppComponent())
                .fragmentModule(new FragmentModule(fragmentManager))
                .build();
    }

    @Override
    protected void initAppComponent() {
        // Other methods cast appComponent to AppComponent to reach ApiFacade, so it must be built
        // from this DaggerAppComponent.
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .appModule(new AppModule(this))
                .appContext(new AppContext(this))
                .build();
    }

    @Override
    public void onAppForeground(Context context, long interval) {
        // Returning to the splash, login or invite screen never triggers the splash again, and
        // neither does anything while the ad switch is off.
        if (context instanceof SplashActivity) {
            return;
        }
        if (context instanceof LoginActivity) {
            return;
        }
        if (context instanceof InviteActivity) {
            return;
        }
        if (!isAdSwitchOn()) {
            return;
        }
        // interval is in milliseconds and is truncated to whole seconds before the comparison. For
        // example, 65000 ms gives 65; with adGbTime 60 the splash opens, while 60999 ms gives 60
        // and it does not.
        if ((int) (interval / 1000) > getAdConfig().adGbTime) {
            SplashActivity.start(context);
        }
    }

    public void setAdConfig(ADConfig config) {
        adConfig = config;
        // Unlike updateAdConfig, this also saves the config so that getAdConfig can reload it
        // after a restart.
        ChapterIndexStore.getInstance().saveAdConfig(config);
    }

    public void setAdFreeConfig(AdFreeConfig config) {
        adFreeConfig = config;
    }

    /** Sets up the ad SDK once; the splash calls it before asking for its ad. */
    public void initAds() {
        // Not synchronised; it relies on being called from the main thread, as onCreate and the
        // splash do.
        if (!adFlag) {
            FalconAdEntrance.getInstance().init(this, ServerConfig.getInstance().getHostId());
            adFlag = true;
        }
    }

    public XsDatabaseHelper getDbHelper() {
        return dbHelper;
    }

    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context attaches, so classes from secondary
        // dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    void initUmeng() {
        // 初始化Umeng
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY",
                ServerConfig.getInstance().getBookSourceId(),
                UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public void fetchRemoteConfigs() {
        // The two requests run independently. Their error and completion handlers are empty, so a
        // failed request just leaves the field with its previous value.
        ApiFacade apiFacade = ((AppComponent) appComponent).getService();
        apiFacade.getAdFreeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(config -> updateAdFreeConfig(config),
                        error -> onAddError(error), () -> onAdDone());

        apiFacade.getAdConfig(ServerConfig.getInstance().getBookSourceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(config -> updateAdConfig(config),
                        error -> onChapterError(error),
                        () -> onConfigDone());
    }

    static void onAdDone() {
    }

    private void updateAdFreeConfig(AdFreeConfig config) {
        // A null response is ignored, so an existing ad-free config is never cleared here.
        if (null != config) {
            setAdFreeConfig(config);
        }
    }

    static void onAddError(Throwable error) {
    }

    private void updateAdConfig(ADConfig config) {
        if (null != config) {
            // The field is assigned directly rather than through setAdConfig, so a fetched config
            // lives only in memory and is not stored in ChapterIndexStore.
            adConfig = config;
        }
    }

    static void onConfigDone() {
    }

    static void onChapterError(Throwable error) {
    }

    public ADConfig getAdConfig() {
        if (null == adConfig) {
            // The stored copy is read only while the field is null; after that the in-memory value
            // takes priority.
            adConfig = ChapterIndexStore.getInstance().loadAdConfig();
            if (null == adConfig) {
                // the default config is returned without being kept
                ADConfig config = new ADConfig();
                config.iSwitch = 1;//app内广告开关
                config.channelId = ServerConfig.getInstance().getBookSourceId();
                return config;
            }
        }
        return adConfig;
    }

    public boolean isAdEnabled() {
        ApiFacade apiFacade = ((AppComponent) appComponent).getService();
        // Ads show when the switch is 1 and there is no logged-in user, no ad-free config has been
        // fetched, or adIsOpen is 1. Example: a logged-in user whose adIsOpen is 0 gets false even
        // with the switch on.
        return getAdConfig().iSwitch == 1 &&
                (null == apiFacade.getCurrentUser() ||
                        null == adFreeConfig ||
                        adFreeConfig != null &&
                        adFreeConfig.adIsOpen == 1);
    }

    public boolean isAdSwitchOn() {
        return getAdConfig().iSwitch == 1;
    }

    public boolean isVideoEnabled() {
        return getAdConfig().ent_video == 1;
    }

    protected void initPreferences() {
        PreferenceHelper.init(getApplicationContext(), getPackageName() + "_preference", 4);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Timber.i("XApplication onCreate");
        // Must be created before saveCollectionList below, because its background job writes
        // through dbHelper.
        dbHelper = new XsDatabaseHelper(this, new com.google.gson.Gson());
        initUmeng();

        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setAppChannel(this, ServerConfig.getInstance().getBookSourceId(), true);
        StatService.setOn(this, 1);
        StatService.setSessionTimeOut(30);
        StatService.setLogSenderDelayed(1);
        StatService.start(this);
        saveCollectionList();

        // Registration has to come before any event is posted, or the @Subscribe methods below
        // miss it.
        RxBus.get().register(this);
        initPreferences();
        fetchRemoteConfigs();

        // ServerConfig already supplied the channel above, and the same host id is read here.
        initAds();
    }

    public void saveCollectionList() {
        Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Runs on the io thread and copies the collection file into the database
                        // only when it holds at least one book.
                        List<BookListsBean> beans = CollectionManager.getInstance().readCollectionFile();
                        if (null != beans && beans.size() > 0) {
                            dbHelper.putCollectionList(beans);
                        }
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(message -> {
                            handleStringResult(message);
                        },
                        error -> onSaveError(error),
                        () -> onCollectionSaved());
    }

    static void onSaveError(Throwable error) {
    }

    static void onCollectionSaved() {
    }

    private static void handleStringResult(String message) {
    }

    @Override
    public void onTerminate() {
        // Unregisters first, so no bus handler runs against a closed dbHelper.
        RxBus.get().unregister(this);
        dbHelper.close();
        super.onTerminate();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void reStartService(ReloadEvent reloadEvent) {
        //启动下载服务
        Intent intent = new Intent(this, DownloadBookService.class);
        // If the service is already running, startService delivers another start to it instead of
        // creating a second instance.
        startService(intent);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void readBook(TimeRange range) {
        ((AppComponent) appComponent).getService().getMyTasks()
                .flatMap(task -> buildReadObservable(range, task))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(task -> submitReadTask(range, task),
                        error -> onTaskError(error));
    }

    static void onBaseLoaded(Base base) {
    }

    static void onReadError(Throwable e) {
    }

    static void onTaskError(Throwable e) {
    }

    private Observable<MyTask.Task> buildReadObservable(final TimeRange range, final MyTask task) {
        return Observable.create(subscriber -> {
            long duration = range.startTime;
            // timeLeft starts at range.endTime and is used up by each task's taskValue;
            // range.startTime is not used in this loop.
            long timeLeft = range.endTime;
            if (null != task && null != task.list && task.list.size() > 0) {
                // Takes the task group at index 2 and walks it in taskOrderComparator order.
                List<MyTask.Task> readTasks = task.list.get(2);
                if (null != readTasks && readTasks.size() > 0) {
                    Collections.sort(readTasks, MyTask.taskOrderComparator);
                    for (MyTask.Task t : readTasks) {
                        // Example: endTime 30 and sorted values 10, 15, 20 give 20 (emit), 5
                        // (emit), then -15 (stop), so the first two tasks are reported.
                        timeLeft -= t.taskValue;
                        if (timeLeft >= 0) // 可以提交几个阅读时间
                        {
                            subscriber.onNext(t);
                        } else {
                            break;
                        }
                    }
                }
                subscriber.onCompleted();
            } else {
                // A null or empty task list ends the stream with an error, which onTaskError
                // ignores.
                subscriber.onError(new Throwable(""));
            }
        });
    }

    /**
     * 提交任务
     */
    private void submitReadTask(TimeRange range, MyTask.Task task) {
        submitTaskWithTime(task, range.startTime);
    }

    private void submitTask(MyTask.Task task) {
        // taskDate is parsed to milliseconds and divided by 1000, giving the finish time in
        // seconds.
        submitTaskWithTime(task, DateUtils.parseCompactDate(task.taskDate) / 1000);
    }

    /**
     * Reports one task; the response and any error are passed to empty handlers.
     */
    public void submitTaskWithTime(MyTask.Task task, long finishTime) {
        ((AppComponent) appComponent).getService().reportTask(task, finishTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(base -> onBaseLoaded(base),
                        error -> onReadError(error));
    }

    static void onSyncError(Throwable error) {
    }


    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void addBook(SourceChange event) {

        //首先检测网络是否可用
        if (!NetworkUtils.isNetworkAvailable(XApplication.this)) {
            // The toast only informs the user; the fetch below still runs.
            ToastUtils.showToast("网络不可用，请检查网络");
        }
        ((AppComponent) appComponent).getService().getMyTasks()
                .flatMap(task -> buildTaskObservable(task))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(task -> submitTask(task),
                        error -> onSyncError(error));
    }

    private Observable<MyTask.Task> buildTaskObservable(final MyTask task) {
        return Observable.create(subscriber -> {
            if (null == task || null == task.list || task.list.size() <= 0) {
                subscriber.onError(new Throwable(""));
                return;
            }
            // Takes the task group at index 3.
            List<MyTask.Task> readTasks = task.list.get(3);
            if (null == readTasks || readTasks.size() <= 0) {
                // With an empty group the stream emits nothing and neither completes nor fails.
                return;
            }
            // Only the first task after sorting is considered.
            Collections.sort(readTasks, MyTask.taskOrderComparator);
            // Example: stored progress 30 for that task's date against a taskValue of 30 emits the
            // task; progress 20 ends the stream with an error instead.
            if (ChapterIndexStore.getInstance().getTaskProgress(readTasks.get(0).taskDate) >= readTasks.get(0).taskValue) // 可以提交
            {
                subscriber.onNext(readTasks.get(0));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(""));
            }
        });
    }

    static void onBookError(Throwable error) {
    }

    static void onBookAddDone() {
    }

    static void onChapterDone() {
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void saveChapterLst(ChapterList bookChapterList) {
        // Saves the chapter list on the io thread and then marks the book's chapters as saved, in
        // that order. Whether or not anything was saved, it emits one empty string and completes.
        Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // A null list or a list with no chapters skips both the cache write and
                        // the mark.
                        if (null != bookChapterList && null != bookChapterList.chapters
                                && bookChapterList.chapters.size() > 0) {
                            CacheManager.getInstance().saveChapterList(XApplication.this, bookChapterList._id, bookChapterList);
                            CollectionManager.getInstance().markChaptersSaved(bookChapterList._id);
                        }
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(message -> {
                            logStringEvent(message);
                        },
                        error -> onBookError(error),
                        () -> onBookAddDone());
    }

    private static void logStringEvent(String message) {

    }

    @Subscribe(
            tags = @Tag(
                    value = "SYS_BOOKS"
            )
    )
    public void sysBooks(String booksEvent) {
        ApiFacade apiFacade = ((AppComponent) appComponent).getService();
        // Only a logged-in user acknowledges the event string; otherwise the event is dropped.
        if (null != apiFacade.getCurrentUser()) {
            apiFacade.acknowledge(booksEvent)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(base -> handleBaseResult(base),
                            error -> onConfigError(error),
                            () -> onChapterDone());
        }
    }

    static void onSysBooksDone() {
    }

    private static void handleBaseResult(Base base) {
    }

    static void onConfigError(Throwable error) {
    }


    @Subscribe(
            tags = @Tag(
                    value = "SYS_BOOKS_ADD"
            )
    )
    public void sysBooksAdd(String booksEvent) {
        ApiFacade apiFacade = ((AppComponent) appComponent).getService();
        // Same acknowledgement as sysBooks, but a successful response goes on to run addBook.
        if (null != apiFacade.getCurrentUser()) {
            apiFacade.acknowledge(booksEvent)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(base -> addDefaultBook(base),
                            error -> onCollectError(error),
                            () -> onSysBooksDone());
        }
    }

    static void onCollectError(Throwable error) {
    }

    private void addDefaultBook(Base base) {
        // addBook ignores the contents of the event, so this empty SourceChange only triggers the
        // task sync.
        SourceChange event = new SourceChange("", 0);
        addBook(event);
    }


}

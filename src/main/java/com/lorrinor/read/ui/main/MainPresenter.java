/*
 * Drives the main screen for MainActivity: it builds the four bottom tabs and runs ApiFacade
 * requests for the ad-free config, the user, the user's bookshelf and the app version. Each
 * request runs on the io scheduler, delivers on the Android main thread and is registered through
 * addSubscription. Results and errors come back through small Action and Func classes in this
 * package, which call the package-private handlers here. The bookshelf path chains getUserBooks,
 * then syncBookLists (a merge into the CollectionManager cache), then acknowledge on the merged
 * ids. onCreate must run before an update dialog's button is pressed, since it sets the
 * downloader.
 */
package com.lorrinor.read.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.model.tab.TabItem;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.UserInfo;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.CollectionManager;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.utils.ApkDownloader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MainPresenter extends BasePresenter<MainActivity> {
    /**
     * The three arrays are read by the same index in getTabItems, so they must keep equal length
     * and matching order. tabTitles's length decides how many tabs are built.
     */
    private String[] tabTitles = new String[]{
            "书架",
            "书城",
            "找书",
            "我的"
    };
    private int[] tabIcons = {
            R.drawable.ic_shelf, R.drawable.ic_cat, R.drawable.ic_search, R.drawable.ic_recommend
    };
    private int[] tabSelectedIcons = {
            R.drawable.ic_shelf_sel, R.drawable.ic_cat_sel, R.drawable.ic_search_sel, R.drawable.ic_recommend_sel
    };
    ApiFacade bookService;
    ApkDownloader downloader;

    public MainPresenter(ApiFacade bookService) {
        this.bookService = bookService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // downloader is only assigned here, and showUpdateDialog's branch below API 26 depends on
        // it.
        downloader = ApkDownloader.getInstance();
        // The ad-free config request starts as soon as the presenter is created.
        loadNewTasks();
    }

    public void checkAppVersion() {
        fetchVersion();
    }

    public void loadNewTasks() {
        // Success goes to saveAdFreeConfig and failure to onNetworkError, which shows a toast only
        // for errors that aren't an ApiException.
        addSubscription(bookService.getAdFreeConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MainPresenterAdConfigConsumer.create(this), MainPresenterNetworkErrorConsumer.create(this)));
    }

    public void loadBooks(String ids) {
        // Reports the comma-joined ids from syncBookLists; the result, error and completion
        // handlers all do nothing.
        addSubscription(bookService.acknowledge(ids).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MainPresenterBaseConsumer.getInstance(), MainPresenterIgnoreErrorConsumer.getInstance(), MainPresenterDoneAction.getInstance()));

    }

    public void loadAdConfig() {
        // Shows the locally held user at once, before the getUserInfo response replaces it in
        // showUserInfo or onLoginError clears it.
        view.showUserInfo(bookService.getCurrentUser());
        addSubscription(bookService.getUserInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MainPresenterUserInfoConsumer.create(this), MainPresenterLoginErrorConsumer.create(this)));
    }

    void loadUserData(UserInfo userInfo) {
        // Without a current user nothing is requested and no loading indicator appears.
        if (bookService.getCurrentUser() != null) {
            view.showLoading();
            // flatMap runs syncBookLists inside the io chain, so the cache read and write happen
            // off the main thread. saveBookIds receives the joined ids, and handleLoadError only
            // hides the loading indicator.
            addSubscription(bookService.getUserBooks().flatMap(MainPresenterBookListMapper.create(this)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(MainPresenterTextConsumer.create(this), MainPresenterRequestErrorConsumer.create(this), MainPresenterInitAction.getInstance()));
        }
    }

    public void fetchVersion() {
        // Success goes to checkForNewVersion, not onVersionFound; failures go to onRequestError.
        addSubscription(bookService.getAppVersion(ServerConfig.getInstance().getBookSourceId(), "example.readbook", 1, 142).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MainPresenterVersionConsumer.create(this), MainPresenterFetchErrorConsumer.create(this)));
    }

    public void showUpdateDialog(final Version version) {
        final FindVersionDialogFragment dialog = new FindVersionDialogFragment();
        Bundle args = new Bundle();
        args.putString("version_num", version.name);
        args.putString("version_content", version.desc);
        args.putString("download_url", version.downloadUrl);
        args.putInt("key_force_update_type", version.forceUpdate);
        dialog.setArguments(args);
        dialog.setUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 26 the download URL is opened through an ACTION_VIEW intent; below
                // that, the ApkDownloader fetches it under the version name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri uri = Uri.parse(version.downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    dialog.getActivity().startActivity(intent);
                } else {
                    downloader.startDownload(version.downloadUrl, version.name);
                }
                dialog.dismiss();
                // With forceUpdate equal to 1 the app exits after the button is pressed, so the
                // old build can't keep running.
                if (version.forceUpdate == 1) {
                    ((MainActivity) view).exitApp();
                }
            }
        });
        dialog.show(view.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
        // Saving the code after showing the dialog is what lets onVersionFound skip it next time
        // for the same non-forced version.
        ChapterIndexStore.getInstance().saveVersionCode(version.code);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public ArrayList<CustomTabEntity> getTabItems() {
        ArrayList<CustomTabEntity> items = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            items.add(new TabItem(tabTitles[i], tabIcons[i], tabSelectedIcons[i]));
        }
        return items;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    // Merges the server's books into the cached shelf and emits their ids joined by commas.
    Observable syncBookLists(final BookList bookList) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Merge cases: a null cache with server [c] gives [c], using the server's own
                // list. A cache of [a,b] with server [b,c] gives [a,b,c]. A null or empty server
                // list leaves the cache unchanged.
                List<BookListsBean> shelfCache = CollectionManager.getInstance().loadCollection();
                if (shelfCache == null) {
                    shelfCache = new ArrayList<>();
                    if (bookList != null && bookList.bookList != null) shelfCache = bookList.bookList;
                } else {
                    ArrayList<String> ids = new ArrayList<>();
                    for (BookListsBean book : shelfCache) {
                        ids.add(book._id);
                    }
                    if (bookList != null && bookList.bookList != null && bookList.bookList.size() > 0) {
                        for (BookListsBean book : bookList.bookList) {
                            if (!ids.contains(book._id)) shelfCache.add(book);
                        }
                    }
                }
                // The merged list is saved even when nothing changed, and an empty shelf emits an
                // empty string.
                CollectionManager.getInstance().saveCollection(shelfCache);
                String bookIds = "";
                // Joins ids with commas and no trailing separator, so [a,b,c] becomes "a,b,c".
                for (int i = 0, len = shelfCache.size(); i < len; i++) {
                    if (i != 0) bookIds += ",";
                    bookIds += shelfCache.get(i)._id;
                }
                // Emits exactly one value and then completes, so the downstream consumer runs once
                // per getUserBooks result.
                subscriber.onNext(bookIds);
                subscriber.onCompleted();
            }
        });
    }

    void showUserInfo(UserInfo userInfo) {
        view.hideLoading();
        view.showUserInfo(userInfo.user);
    }

    /**
     * loadBooks only starts the acknowledge request; the bookshelf refreshes right away without
     * waiting for it.
     */
    void saveBookIds(String ids) {
        loadBooks(ids);
        view.refreshBookshelf();
        view.hideLoading();
    }

    /**
     * Every error is logged through Timber, and an ApiException gets no toast here.
     */
    final void onNetworkError(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            view.showToast("网络链接失败，请检查下网络设置！");
        }
        timber.log.Timber.d("throwable = " + throwable.toString());
    }

    final void onLoginError(Throwable throwable) {
        view.hideLoading();
        // Only the no-login ApiException code posts "login_out" with an empty UserInfo and clears
        // the shown user; other errors just hide loading.
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == ApiException.ERROR_NO_LOGIN) {
            com.hwangjr.rxbus.RxBus.get().post("login_out", new UserInfo());
            view.showUserInfo((UserInfo.User) null);
        }
    }

    final void onRequestError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // An ApiException shows the server's message text; anything else gets the fixed
            // network-failure toast.
            view.showToast(String.valueOf(((ApiException) throwable).getMsg()));
        } else {
            view.showToast("网络链接失败，请检查下网络设置！");
        }
        timber.log.Timber.d("throwable = " + throwable.toString());
    }

    void saveAdFreeConfig(AdFreeConfig adFreeConfig) {
        view.handleAdFreeConfig(adFreeConfig);
    }

    void handleLoadError(Throwable error) {
        view.hideLoading();
    }

    public void onVersionFound(Version version) {
        // The dialog shows when the update is forced or the server code differs from the saved
        // one. For example, saved 5 with server 5 and forceUpdate 0 only re-saves 5.
        if (version.forceUpdate == 1 || version.code != ChapterIndexStore.getInstance().getSavedVersionCode()) {
            showUpdateDialog(version);
        } else {
            ChapterIndexStore.getInstance().saveVersionCode(version.code);
        }
    }

    // Remembers the server's version and announces it when it is newer than the installed build.
    void checkForNewVersion(Version version) {
        // A version missing its name or code is dropped silently.
        if (version != null && version.name != null && version.code != null) {
            try {
                PackageInfo info = view.getPackageManager().getPackageInfo(view.getPackageName(), 0);
                // For example, installed code 7 with server code 8 saves the version and posts it
                // on RxBus under "has_new_version"; an equal or lower server code does nothing.
                if (info.versionCode < version.code) {
                    ChapterIndexStore.getInstance().saveVersion(version);
                    com.hwangjr.rxbus.RxBus.get().post("has_new_version", version);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * These four static no-ops back the singleton handlers used by the acknowledge and bookshelf
     * streams.
     */
    static void ignoreError(Throwable throwable) {

    }

    static void onInitEmpty() {
    }

    static void onDoneEmpty() {
    }

    static void handleBaseResult(Base base) {
    }
}

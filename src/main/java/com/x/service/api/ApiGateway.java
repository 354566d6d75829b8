/*
 * Implements the app's network facade: most methods call a Retrofit service and pass each response
 * through handle, which turns a nonzero errorCode into an ApiException and keeps the cached user
 * in step with login and logout responses. Shared state is the auth token and the current user,
 * both mirrored to shared preferences, plus a soft-cached device record used to register the
 * device and obtain tokens. Chapter methods that take a URL first download the page with a
 * separate OkHttp client, Base64-encode it and post it to the service for parsing. Failures from
 * handle go through withRetry and handleError, which can refresh the token or clear the user
 * before passing the error on.
 */
package com.x.service.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.x.service.entity.ADConfig;
import com.x.service.entity.AutoComplete;
import com.x.service.entity.Base;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.BookSource;
import com.x.service.entity.CatsList;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.HotWord;
import com.x.service.entity.RangeList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.SourceList;
import com.x.service.entity.TagList;
import com.x.service.entity.Version;
import com.x.service.entity.map.BookATocToChapterList;
import com.x.service.entity.map.ChapterReadToChapter;
import com.x.service.entity.map.MfxsBookSourceMap;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.ExchangeRecord;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.Logout;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointLogs;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.Token;
import com.x.service.entity.user.UserInfo;
import com.x.zssqservice.bean.ChapterRead;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.x.mvp.data.model.device.DeviceInfo;
import com.x.mvp.util.DeviceInfoUtils;
import com.x.mvp.util.JsonUtils;
import com.x.mvp.util.ReferrerUtils;
import com.x.mvp.util.SharedPrefsUtils;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiGateway implements ApiFacade {

    /**
     * Set by getInstance on its first call; arguments given to later calls are ignored once this
     * is non-null.
     */
    public static ApiGateway instance;
    /**
     * Used only by fetchHtml for page downloads; Retrofit calls go through the client passed to
     * the constructor instead.
     */
    OkHttpClient okHttpClient;
    Application application;
    ChapterReadToChapter chapterMapper = new ChapterReadToChapter();
    BookATocToChapterList tocMapper = new BookATocToChapterList();
    MfxsBookSourceMap sourceMapper = new MfxsBookSourceMap();
    /**
     * Starts at a fixed default value; loadToken replaces it with any stored token, and the
     * constructor compares against this same literal to decide whether the device still needs
     * registering.
     */
    public String authToken = "00000000000000000000000000000000";
    private ApiService apiService;

    /**
     * Construction has side effects: it reads preferences and may start a background network call,
     * so building an instance is not free.
     */
    public ApiGateway(OkHttpClient factory,Application application) {
        this.application = application;
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(factory).build();
        this.apiService = retrofit.create(ApiService.class);
        // Separate from the Retrofit client so the browser User-Agent and the 60-second connect,
        // write and read timeouts apply only to scraped pages.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ServerUrl.INTERCEPTOR)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The header is removed before it is added, so the request ends up with
                        // exactly one User-Agent rather than two.
                        return chain.proceed(chain.request().newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36").build());
                    }
                })
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        // The stored token must be loaded before the default-value check below, otherwise a device
        // that already has a saved token would register again on every start.
        loadToken();
        if (authToken != null && authToken.equals("00000000000000000000000000000000")) {
            // Without device info there is nothing to register, so only the saved user is restored
            // and registration is skipped for this run.
            if (getSession() == null){
                loadUser();
                return;
            }
            // Registration runs on the io scheduler and the new token is saved on the main thread;
            // the constructor returns before it finishes, so early requests still carry the
            // default token.
            reportDevice(getSession()
                    , ReferrerUtils.getReferrer(this.application))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::saveTokenAndLog, ApiGateway::logError);
        }
        // Reached both when a saved token exists and after the background registration has been
        // started.
        loadUser();
    }

    /**
     * Returns 0 when the package lookup fails, so callers such as sendFeedback always get a
     * number.
     */
    public static int getVersionCode(Context context) {
        int verCode = 0;
        try {
            verCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static ApiGateway getInstance(OkHttpClient factory,Application application) {
        if (instance == null) {
            instance = new ApiGateway(factory,application);
        }
        return instance;
    }

    /**
     * Zip combiner for withRetry: the token is dropped and only the attempt index from range(1, 5)
     * is kept.
     */
    static Integer passThrough(Token token, Integer status) {
        return status;
    }

    /**
     * All of these overloads delegate to handle; they exist so that this::wrap method references
     * resolve against the concrete response type of each service call.
     */
    Observable wrap(ADConfig adConfig) {
        return handle(adConfig);
    }

    Observable wrap(AutoComplete ac) {
        return handle(ac);
    }

    Observable<BookDetail> wrap(BookDetail detail) {
        return handle(detail);
    }

    Observable wrap(BookDetialCategory list) {
        return handle(list);
    }

    Observable wrap(BookList list) {
        return handle(list);
    }

    Observable wrap(CatsList list) {
        return handle(list);
    }

    Observable wrap(ChaptersInfo challist) {
        return handle(challist);
    }

    Observable wrap(HotWord hotWorld) {
        return handle(hotWorld);
    }

    Observable wrap(RangeList list) {
        return handle(list);
    }

    Observable wrap(RecommendTypeList list) {
        return handle(list);
    }

    Observable<SourceList> wrap(SourceList list) {
        return handle(list);
    }

    Observable wrap(TagList tagList) {
        return handle(tagList);
    }

    Observable wrap(Version version) {
        return handle(version);
    }

    Observable wrap(AdFreeConfig ao) {
        return handle(ao);
    }

    Observable wrap(ExchangeRecord record) {
        return handle(record);
    }

    Observable wrap(GoodsList goods) {
        return handle(goods);
    }

    Observable wrap(Invites ao) {
        return handle(ao);
    }

    Observable wrap(Logout logout) {
        return handle(logout);
    }

    Observable wrap(MyTask task) {
        return handle(task);
    }

    Observable wrap(NewTaskList list) {
        return handle(list);
    }

    Observable wrap(PointLogs plogs) {
        return handle(plogs);
    }

    Observable wrap(PointsToday PointsToday) {
        return handle(PointsToday);
    }

    Observable wrap(SignList list) {
        return handle(list);
    }

    Observable wrap(Token token) {
        return handle(token);
    }

    Observable wrap(UserInfo userInfo) {
        return handle(userInfo);
    }

    /**
     * Notification handler for retryWhen in handle. Each Observable from handleError ends in an
     * error rather than emitting a value, so the failure reaches the subscriber instead of
     * re-running the check; zipping with range(1, 5) also caps the stream at five notifications.
     */
    Observable withRetry(Observable<? extends Throwable> observable) {
        return observable.flatMap(this::handleError)
                .zipWith(Observable.range(1, 5), ApiGateway::passThrough);
    }

    static void noop() {
    }

    /**
     * The html argument is the Base64 text from fetchHtml and i is the source id; the service does
     * the parsing.
     */
    Observable<ChapterRead> readChapterByHtml(int i, String s) {
        return apiService.getReadChapterByHtml(s, i);
    }

    Observable<ChaptersInfo> chaptersByHtml(int i, String s) {
        return apiService.getChaptersByHtml(s, i);
    }

    private Observable wrapBase2(Base base) {
        return handle(base);
    }

    /**
     * Emits the detail unchanged except for one case, and a null detail is emitted as is.
     */
    Observable fixBookSource(final BookDetail detail) {
        return Observable.create(new Observable.OnSubscribe<BookDetail>() {
            @Override
            public void call(Subscriber<? super BookDetail> subscriber) {
                // Only a source name equal to this exact literal gets the fixed book-source value;
                // any other name, or an empty one, leaves the detail untouched.
                if (null != detail
                        && !TextUtils.isEmpty(detail.sourceName)
                        && detail.sourceName.equals("优质书源")) {
                    detail.setZssqBookSource("waibaozssqmixsouce");
                }
                subscriber.onNext(detail);
                subscriber.onCompleted();
            }
        });
    }

    private Observable wrapList2(BookList list) {
        return handle(list);
    }

    Observable wrapChapters(ChaptersInfo challist) {
        return handle(challist);
    }

    Observable wrapUser2(UserInfo userInfo) {
        return handle(userInfo);
    }

    void saveToken2(Token token) {
        setToken(token.token);
    }

    static void printError(Throwable e) {
        e.printStackTrace();
    }

    Observable wrapBase3(Base base) {
        return handle(base);
    }

    private Observable wrapList3(BookList list) {
        return handle(list);
    }

    Observable wrapUser3(UserInfo userInfo) {
        return handle(userInfo);
    }

    /**
     * Other exception types, and ApiException codes other than the two handled here, come back
     * unchanged as an error.
     */
    Observable<Token> handleError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // code 3: fetch a new token for the next request, and report this one's error, as a
            // retry would check the same answer again; code 6: the account was signed in elsewhere
            if (exception.getCode() == ApiException.ERROR_TOKEN && getSession() != null) {
                // Requires a non-null session because reportDevice reads its fields. The new token
                // is saved as it arrives; if registration itself fails, that error is printed and
                // replaces the original one.
                return reportDevice(getSession(), "")
                        .doOnEach(rx.observers.Observers.create(this::saveToken2
                                , ApiGateway::printError, ApiGateway::noop))
                        .flatMap(token -> Observable.<Token>error(exception));
            } else if (exception.getCode() == ApiException.ERROR_NO_LOGIN) {
                // The message is replaced only when a user was signed in locally; either way the
                // stored user is cleared below.
                if (currentUser != null) {
                    e = new ApiException(exception.getCode(),
                            "账号在其他设备登陆!");
                }
                // Writes an empty string to preferences as well, so the next loadUser finds no
                // user.
                setUser(null);
            }
        }
        return Observable.error(e);
    }

    /**
     * Same as saveToken2 but also logs, used for the background registration started in the
     * constructor.
     */
    void saveTokenAndLog(Token token) {
        setToken(token.token);
        timber.log.Timber.d("xxxxxxx token :: updated");
    }

    Observable wrapBase4(Base base) {
        return handle(base);
    }

    private Observable wrapList4(BookList list) {
        return handle(list);
    }

    Observable wrapUser4(UserInfo userInfo) {
        return handle(userInfo);
    }

    static void logError(Throwable e) {
        timber.log.Timber.e(e, "error occurs!");
    }

    Observable wrapBase5(Base base) {
        return handle(base);
    }

    private Observable wrapList5(BookList list) {
        return handle(list);
    }

    Observable wrapBase6(Base in) {
        return handle(in);
    }

    private Observable wrapList6(BookList list) {
        return handle(list);
    }

    private Observable wrapBase7(Base base) {
        return handle(base);
    }

    Observable wrapList7(BookList bookList) {
        return handle(bookList);
    }

    Observable wrapList8(BookList bookList) {
        return handle(bookList);
    }

    // Emits the page body Base64-encoded
    private Observable<String> fetchHtml(final String url) {
        // Executes the request synchronously with call.execute, so it blocks whatever thread
        // subscribes; callers need to subscribe off the main thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
                        .addHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8")
                        .addHeader("Accept-Language","zh-CN,zh;q=0.9,en;q=0.8")
                        .addHeader("Cache-Control","no-cache")
                        .addHeader("Connection","keep-alive")
                        .addHeader("Cookie","Hm_lvt_SITE_ID=1533781536,1534142347; Hm_lpvt_SITE_ID=1534142432; fikker-rYRu-xOj1=SESSION_COOKIE; fikker-rYRu-xOj1=SESSION_COOKIE")
                        .addHeader("Pragma","no-cache")
                        .addHeader("Upgrade-Insecure-Requests","1")
                        .url(url).build();
                Call call = okHttpClient.newCall(request);
                try {
                    Response execute = call.execute();
                    // NO_WRAP keeps the encoded page on one line with no line breaks before it is
                    // sent as a request parameter.
                    String temp = Base64.encodeToString(execute.body().bytes(), Base64.NO_WRAP);
                    // The body has already been read at this point, so a non-2xx page is
                    // downloaded in full and then discarded.
                    if (execute.code() >= 200 && execute.code() < 300) {
                        subscriber.onNext(temp);
                        subscriber.onCompleted();
                    } else {
                        // Code 0 is the same value handle treats as success, so a caller cannot
                        // tell this failure apart by its code alone.
                        subscriber.onError(new ApiException(0, "书籍暂时不能阅读"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * An empty or missing stored value leaves the current token in place.
     */
    private void loadToken() {
        String token_str = SharedPrefsUtils.getString(application,"com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        if (!TextUtils.isEmpty(token_str) && !token_str.equals(this.authToken)) {
            this.authToken = token_str;
        }
    }

    /**
     * An empty stored string, which is what setUser(null) writes, leaves currentUser as it was.
     */
    private void loadUser() {
        String strUser = SharedPrefsUtils.getString(this.application, "com.aikesi.app.DEFAULT_PREF",
                "KEY_USER");
        if (!TextUtils.isEmpty(strUser)) {
            UserInfo.User u = JsonUtils.getInstance().fromJson(strUser, UserInfo.User.class);
            this.currentUser = u;
        }
    }



    /**
     * Cached signed-in user, or null. It is changed by loadUser, setUser, handle on UserInfo and
     * Logout responses, and handleError on a not-logged-in error.
     */
    private UserInfo.User currentUser;

    /**
     * Soft reference, so the garbage collector may clear it under memory pressure; getSession then
     * rebuilds it.
     */
    private SoftReference<DeviceInfo> sessionRef;
    public DeviceInfo getSession() {
        DeviceInfo session = null;
        if (sessionRef != null) {
            session = sessionRef.get();
        }
        // Covers both the first call and a reference already cleared by the collector.
        if (session == null) {
            session = DeviceInfoUtils.getDeviceInfo(application);
            // A null result is not cached, so the next call asks DeviceInfoUtils again.
            if (session == null) return null;
            else sessionRef = new SoftReference<>(session);
        }
        return session;
    }

    @Override
    public Observable<PointLogs> getPointLogs(int page, final int size) {
        return apiService.getPointLogs(authToken, page, size).flatMap(this::wrap);
    }

    @Override
    public Observable<UserInfo> loginByType(int type,String extra) {
        return apiService.thirdLogin(authToken, type, extra).flatMap(this::wrap);
    }

    /**
     * session must not be null, since its fields are read directly; the constructor and
     * handleError check getSession() before calling. versionCode is turned into a string by
     * concatenation.
     */
    public Observable<Token> reportDevice(DeviceInfo session, String refer) {
        return apiService.reportDevice(session.deviceId
                , session.imei
                , session.mac
                , session.androidId
                , session.model
                , session.osVersion
                , session.versionCode + ""
                , session.channel
                , session.packageName
                , session.brand
                , refer)
                .flatMap(this::wrap);
    }

    <R extends Base> Observable<R> handle(final R base) {
        // Built with Observable.create, so the errorCode check and the user updates run again on
        // every subscription rather than once at creation.
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                // Any nonzero errorCode is a failure; ok is set to false and the server's code and
                // message are carried in the ApiException for handleError to inspect.
                if (base.errorCode != 0) {
                    base.ok = false;
                    subscriber.onError(new ApiException(base.errorCode, base.message));
                } else {
                    // A successful UserInfo response replaces and persists the current user before
                    // subscribers see it, so getCurrentUser is already up to date in their onNext.
                    if (base instanceof UserInfo) {
                        ApiGateway.this.setUser(((UserInfo) base).user);
                    }
                    // A successful Logout response clears the stored user.
                    if (base instanceof Logout) {
                        ApiGateway.this.setUser(null);
                    }

                    base.ok = true;
                    subscriber.onNext(base);
                    subscriber.onCompleted();
                }
            }
        }).retryWhen(this::withRetry);
    }

    @Override
    public Observable<BookList> getBooksByCat(CatsList.Cat cat, int start, int limit) {
        return apiService.getBooksByTag(cat._id, start, limit).flatMap(this::wrap);
    }

    @Override
    public Observable<BookList> getBooksByTag(TagList.Tag tag, int start, int limit, int sort) {
        return apiService.getBooksByCat(tag._id, start, limit, sort).flatMap(this::wrapList2);
    }

    @Override
    public Observable<BookList> getBooksByTagSorted(TagList.Tag tag, int start, int type, int limit, int
            sort) {
        return apiService.getBooksByCatSorted(tag._id, start, type, limit, sort).flatMap(this::wrapList3);
    }

    @Override
    public Observable<Base> reportTask(MyTask.Task task, long detail) {
        // Sends the task's id, type, value and order fields together with the caller's detail
        // value, and the result goes through handle like the others.
        return apiService.reportTask(authToken, task.taskId, task.taskType, task.taskValue,
                task.taskOrder, detail).flatMap(this::wrapBase2);

    }

    @Override
    public Observable<Base> sendSmsCode(String tel, int region) {
        return apiService.sendSmsCode(tel, region).flatMap(this::wrapBase3);
    }

    @Override
    public Observable<BookList> searchBooks(String keyword, int start, int limit) {
        return apiService.searchBooks(keyword, start, limit).flatMap(this::wrapList4);
    }

    @Override
    public Observable<UserInfo> thirdLogin(String platform, int type, String openId, String token) {
        return apiService.thirdBindTel(authToken, platform, type, openId, token).flatMap(this::wrapUser2);
    }

    @Override
    public Observable<List<BookSource>> getBookSources(String bookId, String view) {
        return null;
    }

    @Override
    public Observable<Version> getAppVersion(String os, String channel, int versionCode, int libVersion) {
        return apiService.getAppVersion(os, channel, versionCode, libVersion).flatMap(this::wrap);
    }

    @Override
    public Observable<Base> sendFeedback(String phone, String smsCode, String referral) {
        // Fixed value 1 plus the installed app's version code are sent alongside the caller's
        // fields; the version code is 0 if the lookup failed.
        return apiService.sendFeedback(phone, smsCode, referral, 1, getVersionCode(application)).flatMap(this::wrapBase4);
    }

    /**
     * Keeps memory and preferences in step; null is stored as an empty string, which loadUser
     * reads back as no user.
     */
    public void setUser(UserInfo.User user) {
        this.currentUser = user;
        String str;
        if (user != null) str = JsonUtils.getInstance().toJson(user);
        else str = "";
        SharedPrefsUtils.putString(application,"com.aikesi.app.DEFAULT_PREF", "KEY_USER", str);
    }

    public void setToken(String token) {
        // token must be non-null; an unchanged value skips the preferences write.
        if (!token.equals(this.authToken)) {
            this.authToken = token;
            SharedPrefsUtils.putString(application,"com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN", token);
        }
    }

    @Override
    public Observable<HotWord> getHotWords() {
        return apiService.getHotWords().flatMap(this::wrap);
    }

    @Override
    public Observable<ExchangeRecord> getExchangeRecords(int start, int limit) {
        return apiService.getExchangeRecords(authToken, start, limit).flatMap(this::wrap);
    }

    @Override
    public Observable<ADConfig> getAdConfig(String appId) {
        return apiService.getAdConfig(appId).flatMap(this::wrap);
    }

    @Override
    public Observable<ChaptersInfo> getChaptersByHtml(String url, int source) {
        // Three steps: download the page, post its Base64 text to the service with the source id,
        // then check the reply with handle. A failed download ends the chain before any service
        // call.
        return fetchHtml(url)
                .flatMap(html -> chaptersByHtml(source, html))
                .flatMap(this::wrapChapters);
    }

    @Override
    public Observable<BookList> getBooksByAuthor(String author, int start, int limit) {
        return apiService.getBooksByAuthor(author, start, limit).flatMap(this::wrapList5);
    }

    @Override
    public Observable<UserInfo> loginByTel(String phone, String sms) {
        return apiService.login(authToken, phone, sms).flatMap(this::wrapUser3);
    }

    @Override
    public Observable<CatsList> getCats() {
        return apiService.getCats().flatMap(this::wrap);
    }

    @Override
    public Observable<ChaptersInfo> getChapterList(String s) {
        return null;
    }

    @Override
    public Observable<Chapter> getChapterByUrl(String url, int source) {
        // Same download-and-parse path as getChaptersByHtml, but the ChapterRead reply is not
        // passed through handle; it is mapped to a Chapter directly.
        return fetchHtml(url)
                .flatMap(html -> readChapterByHtml(source, html))
                .flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
                    @Override
                    public Observable<? extends Chapter> call(final ChapterRead chapter) {
                        // The mapping runs on whatever thread delivers the parsed chapter; the log
                        // line records that thread's name.
                        return Observable.create(new Observable.OnSubscribe<Chapter>() {
                            @Override
                            public void call(Subscriber<? super Chapter> subscriber) {
                                timber.log.Timber.d("===Integer->Observable: " + Thread.currentThread().getName());
                                subscriber.onNext(chapterMapper.map(chapter));
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<BookList> getBooksByRank(String rankId, int type, int limit) {
        return apiService.getBooksByRank(rankId, type, limit).flatMap(this::wrapList6);
    }

    @Override
    public Observable<Base> bindInviteCode(String token, String code) {
        return apiService.bindInviteCode(token, code);
    }

    @Override
    public Observable<Base> sign() {
        return apiService.sign(authToken).flatMap(this::wrapBase5);
    }

    @Override
    public Observable<BookDetail> getBookDetail(String id) {
        // handle rejects error replies first, so fixBookSource only sees successful details.
        return apiService.getBookDetail(id)
                .flatMap(this::wrap)
                .flatMap(this::fixBookSource);
    }

    @Override
    public Observable<Base> reportBookError(String feedback, String id) {
        return apiService.reportBookError(feedback, id)
                .flatMap(this::wrapBase6);
    }

    /**
     * May be null when nobody is signed in or after a not-logged-in error cleared the user.
     */
    @Override
    public UserInfo.User getCurrentUser() {
        return currentUser;
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return apiService.getUserInfo(authToken).flatMap(this::wrapUser4);
    }

    @Override
    public Observable<AutoComplete> autoComplete(String prefix) {
        return apiService.autoComplete(prefix).flatMap(this::wrap);
    }

    @Override
    public Observable<SignList> getSignList() {
        return apiService.getSignList(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByBookId(String hashId) {
        return apiService.getChapterListByBookId(hashId).flatMap(this::wrap);
    }

    @Override
    public Observable<Base> logout() {
        // When the reply is a Logout, handle also clears the stored user on success.
        return apiService.logout(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<Chapter> getChapter(String url) {
        // Reads a chapter by URL through the service rather than fetchHtml, and maps the reply
        // without passing it through handle.
        return apiService.readChapter(url).flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead chapter) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {
                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        timber.log.Timber.d("===Integer->Observable: " + Thread.currentThread().getName());
                        subscriber.onNext(chapterMapper.map(chapter));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<GoodsList> getGoodsList() {
        return apiService.getGoodsList().flatMap(this::wrap);
    }

    @Override
    public Observable<TagList> getTags(String version) {
        return apiService.getTags(version).flatMap(this::wrap);
    }

    @Override
    public Observable<NewTaskList> getNewTasks() {
        return apiService.getNewTasks(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<RangeList> getRankList(String version) {
        return apiService.getRankList(version).flatMap(this::wrap);
    }

    @Override
    public Observable<PointsToday> getPointsToday() {
        return apiService.getPointsToday(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<Base> acknowledge(String id) {
        return apiService.syncUserBooks(authToken, id).flatMap(this::wrapBase7);
    }

    @Override
    public Observable<MyTask> getMyTasks() {
        return apiService.getMyTasks(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<List<BookSource>> getBookSources(String id) {
        // The SourceList is checked by handle first, then turned into a plain List of BookSource
        // by sourceMapper.
        return apiService.getSourcesByBookId(id).flatMap(this::wrap)
                .flatMap(new Func1<SourceList, Observable<? extends List<BookSource>>>() {
                    @Override
                    public Observable<? extends List<BookSource>> call(final SourceList sourceList) {
                        return Observable.create(new Observable.OnSubscribe<List<BookSource>>() {
                            @Override
                            public void call(Subscriber<? super List<BookSource>> sub) {
                                // Emits exactly one mapped list and completes, so downstream sees
                                // a single value per response.
                                sub.onNext(sourceMapper.map(sourceList));
                                sub.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Invites> getInvites() {
        return apiService.getInvites(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<BookDetialCategory> getAdvertsByCategory(String categroy) {
        return apiService.getAdvertsByCategory(categroy).flatMap(this::wrap);
    }

    @Override
    public Observable<BookList> getUserBooks() {
        return apiService.getUserBooks(authToken).flatMap(this::wrapList7);
    }

    @Override
    public Observable<BookList> getBooksByIds(String strings) {
        return apiService.getBooksByIds(strings).flatMap(this::wrapList8);
    }

    @Override
    public Observable<AdFreeConfig> getAdFreeConfig() {
        return apiService.getAdFreeConfig(authToken).flatMap(this::wrap);
    }

    @Override
    public Observable<RecommendTypeList> getRecommendTypes(String s) {
        return apiService.getRecommendTypes(s).flatMap(this::wrap);
    }

}

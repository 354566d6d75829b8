/*
 * Declares the data operations the app calls, each returning an rx Observable of a
 * com.x.service.entity type so callers compose and subscribe to results; getCurrentUser is the one
 * member that returns its value directly. The operations cover sign-in and account, book lookup
 * and listing, chapters, tasks and points, ads, and app version. Several mirror ApiService
 * requests but leave out the token argument or extra fields that those requests take.
 * BookRepository's overrides of getBookSources with currentSource, getChapterList, getBookDetail,
 * getChapterListByBookId and getChapter match signatures declared here.
 */
package com.x.service.api;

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
import com.x.service.entity.TagList;
import com.x.service.entity.Version;
import com.x.service.entity.user.AdFreeConfig;
import com.x.service.entity.user.ExchangeRecord;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.MyTask;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointLogs;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;

import java.util.List;

import rx.Observable;

/**
 * 请求接口封装
 */
public interface ApiFacade {

    Observable<Base> sendSmsCode(String tel, int type);

    /**
     * Takes only tel and code, while ApiService.login also requires a token argument.
     */
    Observable<UserInfo> loginByTel(String tel, String code);

    Observable<UserInfo> loginByType(int loginType,String token);

    /**
     * Takes no token, whereas ApiService.getUserInfo needs one as a query parameter.
     */
    Observable<UserInfo> getUserInfo();


    /**
     * Carries tel as well; ApiService.thirdLogin has no tel field, while ApiService.thirdBindTel
     * does.
     */
    Observable<UserInfo> thirdLogin(String token, int type, String thirdInfo,String tel);

    Observable<Chapter> getChapter(String url);

    Observable<ADConfig> getAdConfig(String channelId);

    Observable<ChaptersInfo> getChapterList(String bookId);

    Observable<ChaptersInfo> getChaptersByHtml(String html, int type);

    /**
     * Returns its value directly, not wrapped in Observable like the other members.
     */
    UserInfo.User getCurrentUser();

    Observable<Base> reportBookError(String errorType,String bookId);

    /**
     * Yields a Base and takes no token, whereas ApiService.logout takes a token and yields a
     * Logout.
     */
    Observable<Base> logout();

    Observable<BookDetail> getBookDetail(String bookId);

    Observable<HotWord> getHotWords();

    Observable<AutoComplete> autoComplete(String query);

    Observable<BookDetialCategory> getAdvertsByCategory(String category);

    Observable<ChaptersInfo> getChapterListByBookId(String bookId);

    Observable<CatsList> getCats();

    Observable<BookList> getBooksByTag(TagList.Tag tag, int start, int limit, int type);

    Observable<BookList> getBooksByTagSorted(TagList.Tag tag, int start, int limit, int wordCount, int sortType);

    Observable<BookList> getBooksByRank(String rankingId, int start, int limit);

    Observable<BookList> getBooksByCat(CatsList.Cat cat, int start, int limit);

    Observable<BookList> searchBooks(String query, int start, int limit);

    Observable<TagList> getTags(String gender);

    Observable<Base> acknowledge(String id);

    /**
     * Only three values are passed here; ApiService.sendFeedback also requires os and versionCode.
     */
    Observable<Base> sendFeedback(String fbCatName,String fbContent,String fbContact);


    Observable<Base> bindInviteCode(String token, String code);

    Observable<Base> reportTask(MyTask.Task task, long timeMillis);

    Observable<PointsToday> getPointsToday();

    Observable<MyTask> getMyTasks();

    Observable<PointLogs> getPointLogs(int start,int limit);

    Observable<Base> sign();

    Observable<SignList> getSignList();

    Observable<Invites> getInvites();

    Observable<ExchangeRecord> getExchangeRecords(int start,int limit);

    Observable<GoodsList> getGoodsList();

    Observable<BookList> getBooksByIds(String bookIds);

    Observable<RecommendTypeList> getRecommendTypes(String typeId);

    Observable<BookList> getUserBooks();

    Observable<BookList> getBooksByAuthor(String author,int start,int limit);

    Observable<AdFreeConfig> getAdFreeConfig();

    Observable<RangeList> getRankList(String genger);

    Observable<NewTaskList> getNewTasks();

    Observable<Version> getAppVersion(String channelId, String packageName, int os, int versionCode);

    /**
     * Two overloads share this name; BookRepository overrides only the one that also takes
     * currentSource.
     */
    Observable<List<BookSource>> getBookSources(String bookId);
    Observable<Chapter> getChapterByUrl(String catcheChapterURL, int start);

    Observable<List<BookSource>> getBookSources(String bookId,String currentSource);
}

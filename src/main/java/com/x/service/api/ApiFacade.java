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

import rx.e_2;

/**
 * 请求接口封装
 */
public interface ApiFacade {

    e_2<Base> sendSmsCode(String tel, int type);

    /**
     * Takes no token, unlike ApiService.login, so any token the request needs has to come from the
     * implementation.
     */
    e_2<UserInfo> loginByTel(String tel, String code);

    e_2<UserInfo> loginByType(int loginType,String token);

    /**
     * Takes no token, unlike ApiService.getUserInfo; the implementation must supply one.
     */
    e_2<UserInfo> getUserInfo();


    e_2<UserInfo> thirdLogin(String token, int type, String thirdInfo,String tel);

    e_2<Chapter> getChapter(String url);

    e_2<ADConfig> getAdConfig(String channelId);

    /**
     * BookRepository builds this from ApiClient.getAToc, while getChapterListByBookId there uses
     * getMixAToc, so the two draw on different client calls.
     */
    e_2<ChaptersInfo> getChapterList(String bookId);

    e_2<ChaptersInfo> getChaptersByHtml(String html, int type);

    /**
     * Returns its value directly, not wrapped in e_2 like the other members.
     */
    UserInfo.User getCurrentUser();

    e_2<Base> reportBookError(String errorType,String bookId);

    e_2<Base> logout();

    /**
     * BookRepository may overwrite updated, lastChapter and chaptersCount from a chapter list
     * before emitting the detail.
     */
    e_2<BookDetail> getBookDetail(String bookId);

    e_2<HotWord> getHotWords();

    e_2<AutoComplete> autoComplete(String query);

    e_2<BookDetialCategory> getAdvertsByCategory(String category);

    e_2<ChaptersInfo> getChapterListByBookId(String bookId);

    e_2<CatsList> getCats();

    e_2<BookList> getBooksByTag(TagList.Tag tag, int start, int limit, int type);

    e_2<BookList> getBooksByTagSorted(TagList.Tag tag, int start, int limit, int wordCount, int sortType);

    e_2<BookList> getBooksByRank(String rankingId, int start, int limit);

    e_2<BookList> getBooksByCat(CatsList.Cat cat, int start, int limit);

    e_2<BookList> searchBooks(String query, int start, int limit);

    e_2<TagList> getTags(String gender);

    e_2<Base> acknowledge(String id);

    e_2<Base> sendFeedback(String fbCatName,String fbContent,String fbContact);


    e_2<Base> bindInviteCode(String token, String code);

    e_2<Base> reportTask(MyTask.Task task, long timeMillis);

    e_2<PointsToday> getPointsToday();

    e_2<MyTask> getMyTasks();

    e_2<PointLogs> getPointLogs(int start,int limit);

    e_2<Base> sign();

    e_2<SignList> getSignList();

    e_2<Invites> getInvites();

    e_2<ExchangeRecord> getExchangeRecords(int start,int limit);

    e_2<GoodsList> getGoodsList();

    e_2<BookList> getBooksByIds(String bookIds);

    e_2<RecommendTypeList> getRecommendTypes(String typeId);

    e_2<BookList> getUserBooks();

    e_2<BookList> getBooksByAuthor(String author,int start,int limit);

    e_2<AdFreeConfig> getAdFreeConfig();

    e_2<RangeList> getRankList(String genger);

    e_2<NewTaskList> getNewTasks();

    e_2<Version> getAppVersion(String channelId, String packageName, int os, int versionCode);

    e_2<List<BookSource>> getBookSources(String bookId);
    e_2<Chapter> getChapterByUrl(String catcheChapterURL, int start);

    /**
     * BookRepository overrides only this two-argument form; the single-argument overload is not
     * overridden there.
     */
    e_2<List<BookSource>> getBookSources(String bookId,String currentSource);
}

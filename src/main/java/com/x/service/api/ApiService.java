/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request and each
 * response body into an rx Observable of the entity type. @Query arguments go into the URL query
 * string, @FormUrlEncoded @POST methods send their @Field arguments as a form body, and @Path
 * fills the {id} segment. Account requests take the token as an explicit argument. Paths beginning
 * with a slash resolve from the host root of the base URL, while Book/chapter/,
 * Book/getChapterReadByHtml and User/thirdBindTel resolve relative to the base URL's own path.
 */
package com.x.service.api;

import com.x.service.entity.ADConfig;
import com.x.service.entity.AutoComplete;
import com.x.service.entity.Base;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookDetialCategory;
import com.x.service.entity.BookList;
import com.x.service.entity.CatsList;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.HotWord;
import com.x.service.entity.RangeList;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.SourceList;
import com.x.service.entity.TagList;
import com.x.service.entity.TrackBean;
import com.x.service.entity.Version;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络请求接口,使用Retrofit框架,
 * <p>
 * ApiService即网络接口的集合。
 */
public interface ApiService {
    @GET("/Book/autoComplete")
    Observable<AutoComplete> autoComplete(@Query("query") String query);

    /**
     * 根据性别获取标签数据
     **/
    @GET("/Book/getTags")
    Observable<TagList> getTags(
            @Query("gender") String gender
    );


    /**
     * 根据标签获取书籍列表
     **/
    @GET("/Book/getListByTagId")
    Observable<BookList> getBooksByTag(
            @Query("tagId") String tagId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /***
     * 根据分类类型查询图书
     */
    @GET("/Book/getListByCatId")
    Observable<BookList> getBooksByCat(
            @Query("cat") String cat,
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("type") int type
    );

    /**
     * Uses the same /Book/getListByCatId path as getBooksByCat, but sends wordCount and sortType
     * in place of type. For example, cat "x", start 20, limit 10, wordCount 0, sortType 1 gives
     * ?cat=x&start=20&limit=10&wordCount=0&sortType=1. Primitive int values always appear in the
     * query, even when they are 0. ApiFacade.getBooksByTagSorted carries the same wordCount and
     * sortType pair.
     */
    @GET("/Book/getListByCatId")
    Observable<BookList> getBooksByCatSorted(
            @Query("cat") String cat,
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("wordCount") int wordCount,
            @Query("sortType") int sortType
    );


    /***
     * 根据书籍ID获取书籍列表
     */
    @GET("/Book/getListByIds")
    Observable<BookList> getBooksByIds(
            @Query("bookIds") String bookIds
    );


    /***
     * 根据作者获取书籍列表
     */
    @GET("/Book/getListByAuthor")
    Observable<BookList> getBooksByAuthor(
            @Query("author") String author,
            @Query("start") int start,
            @Query("limit") int limit
    );


    /***
     * 根据书籍榜单id获取书籍列表
     */
    @GET("/Book/getListByRankId")
    Observable<BookList> getBooksByRank(
            @Query("rankingId") String rankingId,
            @Query("start") int start,
            @Query("limit") int limit
    );


    /**
     * 热门搜索关键词
     **/
    @GET("/Book/hotWords")
    Observable<HotWord> getHotWords();

    /**
     * 图书搜索结果列表
     **/
    @GET("/Book/search")
    Observable<BookList> searchBooks(
            @Query("query") String query,
            @Query("start") int start,
            @Query("limit") int limit
    );


    /**
     * 获取全部榜单目录
     **/
    @GET("/Book/getRankList")
    Observable<RangeList> getRankList(
            @Query("gender") String gender
    );


    /**
     * 获取所有分类
     **/
    @GET("/Book/getCats/")
    Observable<CatsList> getCats();

    /**
     * 获取章节列表
     **/
    @GET("/Book/getChapterListByBookId")
    Observable<ChaptersInfo> getChapterListByBookId(
            @Query("bookId") String bookId
    );

    /**
     * 根据html解析章节列表
     **/
    @FormUrlEncoded
    @POST("/Book/getChapterListByHtml")
    Observable<ChaptersInfo> getChaptersByHtml(
            @Field("html") String html,
            @Field("type") int type
    );

    /**
     * 根据html解析章节内容
     **/
    @FormUrlEncoded
    @POST("Book/getChapterReadByHtml")
    Observable<ChapterRead> getReadChapterByHtml(
            @Field("html") String html,
            @Field("type") int type
    );

    /**
     * 获取推荐分类数据 无token
     **/
    @GET("/Book/recommendTypeList")
    Observable<RecommendTypeList> getRecommendTypes(
            @Query("typeId") String typeId
    );

    /**
     * 根据bookid获取来源列表 无token
     **/
    @GET("/Book/getSourceListByBookId/bookId/{id}")
    Observable<SourceList> getSourcesByBookId(
            @Path("id") String bookId
    );

    /**
     * 获取章节内容
     **/
    @GET("Book/chapter/")
    Observable<ChapterRead> readChapter(
            @Query("url") String url
    );

    /**
     * 获取书籍详请
     **/
    @GET("/Book/detail")
    Observable<BookDetail> getBookDetail(
            @Query("bookId") String bookId
    );

    /**
     * 广告配置
     **/
    @GET("/service/getAdConfig")
    Observable<ADConfig> getAdConfig(
            @Query("channelId") String channelId
    );

    /**
     * 上报错误
     **/
    @GET("/Book/bookError")
    Observable<Base> reportBookError(
            @Query("errorType") String errorType,
            @Query("bookId") String bookId
    );

    /**
     * 版本更新
     **/
    @GET("/Service/getAppVersion")
    Observable<Version> getAppVersion(
            @Query("channelId") String channelId,
            @Query("packageName") String packageName,
            @Query("os") int os,
            @Query("versionCode") int versionCode
    );

    /**
     * 提交反馈
     **/
    @GET("/Book/feedback")
    Observable<Base> sendFeedback(
            @Query("fbCatName") String fbCatName,
            @Query("fbContent") String fbContent,
            @Query("fbContact") String fbContact,
            @Query("os") int os,
            @Query("versionCode") int versionCode
    );

    /**
     * 短信登录
     **/
    @GET("/User/login")
    Observable<UserInfo> login(
            @Query("token") String token,
            @Query("tel") String tel,
            @Query("code") String code
    );


    /**
     * 发送手机验证码
     **/
    @GET("/SmsVerify/sendSMSCode")
    Observable<Base> sendSmsCode(
            @Query("tel") String tel,
            @Query("type") int type
    );

    /**
     * 第三方登录
     **/
    @FormUrlEncoded
    @POST("/User/thirdLogin")
    Observable<UserInfo> thirdLogin(
            @Field("token") String token,
            @Field("type") int type,//登陆方式
            @Field("thirdInfo") String thirdInfo
    );

    /**
     * 绑定手机号
     **/
    @FormUrlEncoded
    @POST("User/thirdBindTel")
    Observable<UserInfo> thirdBindTel(
            @Field("token") String token,
            @Field("tel") String tel,
            @Field("type") int type,//登陆方式
            @Field("code") String code,
            @Field("thirdInfo") String thirdInfo
    );

    /**
     * 绑定邀请码
     **/
    @FormUrlEncoded
    @POST("/user/bindInviteCode")
    Observable<Base> bindInviteCode(
            @Field("token") String token,
            @Field("code") String code
    );

    /**
     * 上传设备信息
     **/
    @GET("/Service/reportDevice")
    Observable<Token> reportDevice(
            @Query("factor") String factor,
            @Query("mac") String mac,
            @Query("imei") String imei,
            @Query("imsi") String imsi,
            @Query("simSerialNumber") String simSerialNumber,
            @Query("networkOperator") String networkOperator,
            @Query("osId") String osId,
            @Query("osVersion") String osVersion,
            @Query("screenSize") String screenSize,
            @Query("deviceName") String deviceName,
            @Query("channelidint") String channelid
    );

    /**
     * 用户信息
     **/
    @GET("/User/getInfo")
    Observable<UserInfo> getUserInfo(
            @Query("token") String token
    );

    /**
     * 用户退出登录
     **/
    @GET("/User/logout")
    Observable<Logout> logout(
            @Query("token") String token
    );

    /**
     * 用户收藏列表
     **/
    @GET("/User/userBooks")
    Observable<BookList> getUserBooks(
            @Query("token") String token
    );

    /**
     * 积分商品列表
     **/
    @GET("/UserPoints/goodsListNew")
    Observable<GoodsList> getGoodsList();

    /**
     * 广告相关数据
     **/
    @FormUrlEncoded
    @POST("/advert/getListByCategory")
    Observable<BookDetialCategory> getAdvertsByCategory(
            @Field("category") String category
    );


    /***
     * 用户签到列表
     */
    @GET("/Task/userSignList")
    Observable<SignList> getSignList(
            @Query("token") String token
    );

    /***
     * 用户签到操作
     */
    @GET("/Task/sign")
    Observable<Base> sign(
            @Query("token") String token
    );

    /***
     * 获取用户任务列表
     */
    @GET("/Task/userTaskListNew")
    Observable<NewTaskList> getNewTasks(
            @Query("token") String token
    );

    /***
     * 获取用户今日积分情况
     */
    @GET("/Task/userPointsToday")
    Observable<PointsToday> getPointsToday(
            @Query("token") String token
    );

    /***
     * 获取我的任务列表
     */
    @GET("/Task/getMyTaskNew")
    Observable<MyTask> getMyTasks(
            @Query("token") String token
    );

    /***
     * 积分收支记录
     */
    @GET("/UserPoints/pointLogs")
    Observable<PointLogs> getPointLogs(
            @Query("token") String token,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /***
     * 积分兑换记录
     */
    @GET("/UserPoints/exchangeRecord")
    Observable<ExchangeRecord> getExchangeRecords(
            @Query("token") String token,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /***
     * 任务上报
     */
    @GET("/Task/reportTask")
    Observable<Base> reportTask(
            @Query("token") String token,
            @Query("task_id") String taskId,//任务id
            @Query("task_type") int taskType,//任务类型
            @Query("task_value") long taskValue,//任务值
            @Query("task_order") int taskOrder,
            @Query("time") long time
    );

    /***
     * 获取邀请列表
     */
    @GET("/Task/invites")
    Observable<Invites> getInvites(
            @Query("token") String token
    );

    /***
     * 免广告配置
     */
    @GET("/User/getAdFreeConfig")
    Observable<AdFreeConfig> getAdFreeConfig(
            @Query("token") String token
    );

    /***
     * 同步用户书籍
     */
    @GET("/User/syncUserBooks")
    Observable<Base> syncUserBooks(
            @Query("token") String token,
            @Query("bookIds") String bookIds
    );


    /***
     * track
     */
    @FormUrlEncoded
    @POST("/event/track")
    Observable<TrackBean> trackEvent(
            @Field("channel") String channel,
            @Field("eventName") String eventName,
            @Field("params") String params,
            @Field("ip") String ip,
            @Field("appVersion") String appVersion,
            @Field("systemName") String systemName,
            @Field("systemVersion") String systemVersion,
            @Field("deviceBrand") String deviceBrand,
            @Field("deviceName") String deviceName,
            @Field("deviceModel") String deviceModel,
            @Field("deviceId") String deviceId,
            @Field("duration") String duration,
            @Field("network") String network,
            @Field("time") String time,
            @Field("user_id") String userId
    );
}

/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one request (HTTP
 * method, relative path, path segments, query parameters or body) to an RxJava Observable of
 * BaseData wrapping the parsed payload. Retrofit builds the implementation at runtime, and the
 * request goes out only when the returned Observable is subscribed, once for each subscription.
 * Path placeholders and query values are filled from the arguments' string forms. Map bodies are
 * serialized by whatever converter the Retrofit instance was built with, and the interface itself
 * holds no state.
 */
package com.torrofen.golf.api;

import com.torrofen.golf.adapter.GameRecordBean;
import com.torrofen.golf.bean.AvailableBean;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.BallGameListBean;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.CommentLikedBean;
import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.bean.CourseRegionsBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.DiyHallBean;
import com.torrofen.golf.bean.EventRankingBean;
import com.torrofen.golf.bean.GameDetailBean;
import com.torrofen.golf.bean.GameGroupBean;
import com.torrofen.golf.bean.GameIndexBean;
import com.torrofen.golf.bean.GameListBean;
import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.bean.GameReportBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.GroupListBean;
import com.torrofen.golf.bean.HallListScoreBean;
import com.torrofen.golf.bean.HomeDiyGameBean;
import com.torrofen.golf.bean.KeepSelfBean;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.bean.LoginSuccessBean;
import com.torrofen.golf.bean.LookRankList;
import com.torrofen.golf.bean.LookSelfRankBean;
import com.torrofen.golf.bean.MessageNoticeBean;
import com.torrofen.golf.bean.MomentAddBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.bean.MomentLikeBean;
import com.torrofen.golf.bean.MomentReplyBean;
import com.torrofen.golf.bean.MyAllSelfBean;
import com.torrofen.golf.bean.MyTraceBean;
import com.torrofen.golf.bean.NearbyCourtBean;
import com.torrofen.golf.bean.NoticeListBean;
import com.torrofen.golf.bean.NoticeListSelfBean;
import com.torrofen.golf.bean.OrderListBean;
import com.torrofen.golf.bean.ProductDetailBean;
import com.torrofen.golf.bean.QrCodeResultBean;
import com.torrofen.golf.bean.RepliesBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.bean.SelectHalfBean;
import com.torrofen.golf.bean.SignUpListBean;
import com.torrofen.golf.bean.SplashBean;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.bean.TraceStatisticsBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.UserListBean;
import com.torrofen.golf.bean.UserMomentIndexBean;
import com.torrofen.golf.bean.UserOptionBean;
import com.torrofen.golf.bean.VersionBean;
import com.library.http.bean.BaseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path lacks a leading slash, so each one is resolved relative to the base URL of the
 * Retrofit instance that creates this service.
 */
public interface ApiServer {
    /**
     * The raw Map bodies here and below have no compile-time key checking. Whatever entries the
     * caller puts in become the request body as the converter serializes them.
     */
    @POST("auth/captcha/register")
    Observable<BaseData<BaseDataBean>> registerWithCaptcha(@Body Map jsonObject);

    @POST("auth/login/captcha")
    Observable<BaseData<LoginSuccessBean>> loginWithCaptcha(@Body Map jsonObject);

    @POST("auth/register")
    Observable<BaseData<BaseDataBean>> register(@Body Map jsonObject);

    /**
     * This takes no arguments, so the POST carries no body and only the path names the action.
     */
    @POST("auth/logout")
    Observable<BaseData<BaseDataBean>> logout();

    @GET("public/splash")
    Observable<BaseData<SplashBean>> getSplash();

    /**
     * A null argument drops its query parameter rather than sending an empty one. For example,
     * checkVersion("3.1", null) requests public/version?versionStr=3.1.
     */
    @GET("public/version")
    Observable<BaseData<VersionBean>> checkVersion(@Query("versionStr") String versionStr, @Query("client") String client);

    //banner轮播图
    @GET("public/index/banners")
    Observable<BaseData<List<BannerBean>>> getBanners();

    //获取所有用户信息
    @GET("user/info")
    Observable<BaseData<UserInfoMationBean>> getUserInfo();

    /**
     * This is the same path as the user-info read above. Only the HTTP method, PUT instead of GET,
     * and the body make it an update.
     */
    @PUT("user/info")
    Observable<BaseData<BaseDataBean>> updateUserInfo(@Body Map jsonObject);

    @GET("game/index")
    Observable<BaseData<GameIndexBean>> getGameIndex();

    @GET("trace/index")
    Observable<BaseData<List<BallGameBean>>> getTraceIndex();

    /**
     * Each map entry becomes one query parameter using the value's string form, in the map's
     * iteration order. For example, {page=1, size=10} gives course/filter?page=1&size=10.
     */
    @GET("course/filter")
    Observable<BaseData<NearbyCourtBean>> filterCourses(@QueryMap Map<String, Object> option);

    /**
     * Paging values are Strings here, so the caller formats the numbers. ("1", "20") gives
     * game/list/index?page=1&size=20, and a null drops that parameter.
     */
    @GET("game/list/index")
    Observable<BaseData<GameListBean>> getGameIndexList(@Query("page") String page, @Query("size") String size);

    @GET("game/list/present")
    Observable<BaseData<GameListBean>> getPresentGameList(@Query("page") String page, @Query("size") String size);

    @GET("game/list/history")
    Observable<BaseData<GameListBean>> getHistoryGameList(@Query("page") String page, @Query("size") String size);

    //直播赛程列表
    @GET("game/list/live")
    Observable<BaseData<GameListBean>> getLiveGameList();

    @POST("user/info/avatar/modify")
    Observable<BaseData<BaseDataBean>> modifyAvatar(@Body Map jsonObject);

    @GET("user/filter")
    Observable<BaseData<UserListBean>> filterUsers(@Query("keyword") String keyword);

    @GET("moment/user/{userId}/index")
    Observable<BaseData<UserMomentIndexBean>> getUserMomentIndex(@Path("userId") String userId);

    /**
     * This pages by a lastId value instead of a page number. A null lastId is simply omitted from
     * the query.
     */
    @GET("moment/list")
    Observable<BaseData<MomentBean>> getMomentList(@Query("lastId") String lastId, @Query("size") int size);

    @GET("moment/list/self")
    Observable<BaseData<MomentBean>> getSelfMoments(@Query("lastId") String lastId);

    @GET("moment/{momentId}/like/list")
    Observable<BaseData<LikesBean>> getMomentLikes(@Path("momentId") String momentId);

    /**
     * The second path argument fills a whole URL segment, so the caller's string picks the
     * endpoint. For example, ("7", "x") posts to moment/7/x.
     */
    @POST("moment/{momentId}/{like}")
    Observable<BaseData<MomentLikeBean>> likeMoment(@Path("momentId") String momentId, @Path("like") String like);

    /**
     * This posts to the same URL as the two methods below but sends the fields as query parameters
     * with no body, and it parses the reply as MomentReplyBean.
     */
    @POST("moment/{momentId}/comment")
    Observable<BaseData<MomentReplyBean>> addMomentCommentByQuery(@Path("momentId") String momentId, @QueryMap Map<String, Object> body);

    @POST("moment/comment/{commentId}/{like}")
    Observable<BaseData<CommentLikedBean>> likeComment(@Path("commentId") String commentId, @Path("like") String like);

    /**
     * This uses the same POST path as addMomentCommentByQuery and addMomentReply. Which of the
     * three methods the caller uses decides only how the fields travel and which bean the reply is
     * parsed into.
     */
    @POST("moment/{momentId}/comment")
    Observable<BaseData<CommentsBean.ListBean>> addMomentComment(@Path("momentId") String momentId, @Body Map body);

    @POST("moment/{momentId}/comment")
    Observable<BaseData<RepliesBean>> addMomentReply(@Path("momentId") String momentId, @Body Map body);

    /**
     * Each MultipartBody.Part in the list carries its own name and headers, and the parts are
     * written into the body in list order.
     */
    @Multipart
    @POST("moment/add")
    Observable<BaseData<MomentAddBean>> addMoment(@Part List<MultipartBody.Part> pointData);

    @GET("course/regions")
    Observable<BaseData<CourseRegionsBean>> getCourseRegions();

    @GET("course/{courseId}/areas")
    Observable<BaseData<List<SelectHalfBean>>> getCourseAreas(@Path("courseId") String courseId);

    @GET("game/{gameId}/detail")
    Observable<BaseData<GameDetailBean>> getGameDetail(@Path("gameId") String gameId);

    @GET("moment/list/{userId}")
    Observable<BaseData<MomentBean>> getUserMomentList(@Path("userId") String userId, @Query("lastId") String lastId);

    /**
     * This is a POST with no body; the game is identified only by the path.
     */
    @POST("game/{gameId}/join")
    Observable<BaseData<GameGroupBean>> joinGame(@Path("gameId") String gameId);

    @GET("game/{gameId}/groups")
    Observable<BaseData<List<GameGroupBean>>> getGameGroups(@Path("gameId") String gameId);

    @GET("game/{gameId}/joins")
    Observable<BaseData<List<SignUpListBean>>> getGameSignUps(@Path("gameId") String gameId);

    /**
     * The boolean fills a path segment through its string form, so remindGame("5", true) posts to
     * game/5/remind/true.
     */
    @POST("game/{gameId}/remind/{remind}")
    Observable<BaseData<BaseDataBean>> remindGame(@Path("gameId") String gameId, @Path("remind") boolean status);

    @GET("group/{groupId}/detail")
    Observable<BaseData<GroupDetailBean>> getGroupDetail(@Path("groupId") String groupId);

    @GET("group/{groupId}/joins")
    Observable<BaseData<GameGroupBean>> getGroupJoins(@Path("groupId") String groupId);

    @GET("group/detail/game/{gameId}/self")
    Observable<BaseData<GroupDetailBean>> getGameSelfGroupDetail(@Path("gameId") String gameId);

    @GET("group/detail/recent/self")
    Observable<BaseData<GroupDetailBean>> getRecentGroupDetail();

    @POST("score/submit")
    Observable<BaseData<BaseDataBean>> submitScore(@Body Map body);

    @GET("score/list/group/{groupId}")
    Observable<BaseData<List<TotalScoreBean>>> getGroupScoreList(@Path("groupId") String groupId);

    @GET("score/list/group/game/{gameId}/self")
    Observable<BaseData<List<ScoreDetailsBean>>> getSelfGroupGameScores(@Path("gameId") String gameId);

    /**
     * Unlike the String ids of the methods around it, these ids are longs. (42, 7) becomes
     * score/list/group/game/42/game-user/7.
     */
    @GET("score/list/group/game/{gameId}/game-user/{gameUserId}")
    Observable<BaseData<List<ScoreDetailsBean>>> getGroupGameUserScores(@Path("gameId") long gameId, @Path("gameUserId") long gameUserId);

    @GET("score/statistics/game/{gameId}/self")
    Observable<BaseData<KeepSelfBean>> getSelfScoreStatistics(@Path("gameId") String gameId);

    @GET("score/detail/game/{gameId}/game-user/{gameUserId}")
    Observable<BaseData<ScoreDetailsBean>> getGameUserScoreDetail(@Path("gameId") long gameId, @Path("gameUserId") long gameUserId);

    /**
     * The flags are primitive booleans, so all three are always sent. For example, (…, true,
     * false, true) appends ?playHoleCount=true&totalScore=false&totalPar=true.
     */
    @GET("score/statistics/game/{gameId}/game-user/{gameUserId}")
    Observable<BaseData<ScoreStatisticBean.ListBean>> getGameUserStatistics(@Path("gameId") String gameId, @Path("gameUserId") String gameUserId, @Query("playHoleCount") boolean playHoleCount,
                                                                            @Query("totalScore") boolean totalScore, @Query("totalPar") boolean totalPar);

    /**
     * This is a POST used for a read. The URL names only the game, and the selection of game users
     * goes in the body map.
     */
    @POST("score/detail/list/game/{gameId}/game-users")
    Observable<BaseData<List<ScoreDetailsBean>>> getGameUsersScoreDetails(@Path("gameId") String gameId, @Body Map body);

    /**
     * The flags and the int paging values are primitives, so every parameter is always sent and
     * none can be omitted with null. For example, page 1 and size 20 append page=1&size=20 after
     * the three flags.
     */
    @GET("score/statistics/game/{gameId}/all")
    Observable<BaseData<ScoreStatisticBean>> getAllGameStatistics(@Path("gameId") String gameId, @Query("playHoleCount") boolean playHoleCount,
                                                                  @Query("totalScore") boolean totalScore, @Query("totalPar") boolean totalPar, @Query("page") int page, @Query("size") int size);

//    赛事排行详情
    @GET("score/statistics/game/{gameId}")
    Observable<BaseData<EventRankingBean>> getGameScoreStatistics(@Path("gameId") String gameId, @Query("bogeyCount") boolean bogeyCount,
                                                      @Query("parCount") boolean parCount, @Query("birdieCount") boolean birdieCount, @Query("eagleCount") boolean eagleCount,
                                                      @Query("birdieEagleCount") boolean birdieEagleCount, @Query("totalNetScore") boolean totalNetScore,
                                                      @Query("totalScore") boolean totalScore, @Query("totalPar")boolean totalPar, @Query("holeInOneCount") boolean holeInOneCount, @Query("page") String page,
                                                      @Query("size") String size);

    //二维码解析
    @POST("analysis/qr_code")
    Observable<BaseData<QrCodeResultBean>> analyzeQrCode(@Body Map body);

    /**
     * The response bean here is the same type that toggleNoticeConfig returns, so either reply can
     * replace a caller's copy of the settings.
     */
    @GET("user/notify/config")
    Observable<BaseData<MessageNoticeBean>> getNoticeConfig();

    /**
     * This is a PUT with no body. The type path segment alone decides which setting the request
     * addresses.
     */
    @PUT("user/notify/config/{type}/toggle")
    Observable<BaseData<MessageNoticeBean>> toggleNoticeConfig(@Path("type") String type);

    @GET("user/notify/list")
    Observable<BaseData<NoticeListBean>> getNoticeList(@Query("page") String page, @Query("size") String size);

    /**
     * The payload is a bare number rather than a bean, so callers unwrap an Integer from BaseData.
     */
    @GET("user/notify/unread/count")
    Observable<BaseData<Integer>> getUnreadNoticeCount();


    @GET("trace/list")
    Observable<BaseData<BallGameListBean>> getTraceList();

    /**
     * The userId query parameter is dropped when null, which leaves the URL as plain
     * trace/list/categorized.
     */
    @GET("trace/list/categorized")
    Observable<BaseData<List<MyTraceBean>>> getCategorizedTraces(@Query("userId") String userId);

    @GET("trace/statistics")
    Observable<BaseData<TraceStatisticsBean>> getTraceStatistics();

    /**
     * The response is parsed into GameRecordBean from the adapter package, not from the bean
     * package the other responses use.
     */
    @GET("trace/course/list/categorized")
    Observable<BaseData<List<GameRecordBean>>> getCourseTraceRecords(@Query("userId") String userId);

    /**
     * The course is given in the path and the user in the query, so a null userId drops only the
     * query part.
     */
    @GET("trace/course/{courseId}/trace/list/categorized")
    Observable<BaseData<List<MyTraceBean>>> getCourseTraceList(@Path("courseId") String courseId, @Query("userId") String userId);

    /**
     * The response is parsed into KeepSelfBean, the same type as the score statistics call for a
     * game.
     */
    @GET("trace/game/{gameId}/self/detail")
    Observable<BaseData<KeepSelfBean>> getSelfTraceDetail(@Path("gameId") String gameId, @Query("userId") String userId);

    /**
     * Both ids are Strings here, while the score endpoints for the same pair of ids take longs.
     */
    @GET("trace/game/{gameId}/game-user/{gameUserId}/detail")
    Observable<BaseData<KeepSelfBean>> getGameUserTraceDetail(@Path("gameId") String gameId, @Path("gameUserId") String gameUserId);

    @GET("user/option")
    Observable<BaseData<UserOptionBean>> getUserOption();

    /**
     * Int paging values are always sent; page and size cannot be left out.
     */
    @GET("diy/hall/list/score")
    Observable<BaseData<HallListScoreBean>> getDiyHallScoreList(@Query("page") int page, @Query("size") int size);

    //赛事积分排行榜
    @GET("user/rank/point/list")
    Observable<BaseData<LookRankList>> getPointRankList(@Query("page") int page, @Query("size") int size);

    /**
     * This takes no parameters, so the request fixes only the path.
     */
    @GET("user/rank/point/self")
    Observable<BaseData<LookSelfRankBean>> getSelfRank();

    @GET("mall/commodity/list/index")
    Observable<BaseData<CommodityBean>> getCommodityIndexList(@Query("page") int page, @Query("size") int size);

    /**
     * The group id is in the path and the paging values are in the query. For example, ("3", 1,
     * 20) gives mall/group/3/commodity/list?page=1&size=20.
     */
    @GET("mall/group/{groupId}/commodity/list")
    Observable<BaseData<CommodityBean>> getGroupCommodityList(@Path("groupId") String groupId, @Query("page") int page, @Query("size") int size);

    @GET("mall/group/list")
    Observable<BaseData<GroupListBean>> getGroupList();

    /**
     * The payload is parsed as a single BannerBean, unlike the List of BannerBean returned by the
     * index banner call.
     */
    @GET("public/banner/mall/group/top")
    Observable<BaseData<BannerBean>> getTopGroupBanner();

    /**
     * This has the same QueryMap handling as filterCourses: each entry becomes one query
     * parameter, in map iteration order.
     */
    @GET("course/filter/nearby")
    Observable<BaseData<NearbyCourtBean>> filterNearbyCourts(@QueryMap Map<String, Object> option);

    //商品详情
    @GET("mall/commodity/{commodityId}")
    Observable<BaseData<ProductDetailBean>> getCommodityDetail(@Path("commodityId") String commodityId);

    //商品是否可购买
    @GET("mall/commodity/{commodityId}/available")
    Observable<BaseData<AvailableBean>> getCommodityAvailability(@Path("commodityId") String commodityId);

    //生成订单
    @POST("order/generate")
    Observable<BaseData<BaseDataBean>> generateOrder(@Body Map body);

    //订单列表
    @GET("order/list")
    Observable<BaseData<OrderListBean>> getOrderList(@Query("page") int page, @Query("size") int size);

    /**
     * These paging values are Strings, unlike the int paging of the order and coupon lists nearby.
     */
    @GET("moment/notify/list/self")
    Observable<BaseData<NoticeListSelfBean>> getMomentNotices(@Query("page") String page, @Query("size") String size);

    /**
     * This is a DELETE with no body; the moment is identified only by its path segment.
     */
    @DELETE("moment/{momentId}")
    Observable<BaseData<BaseDataBean>> deleteMoment(@Path("momentId") String momentId);

    /**
     * A single moment is parsed into the same ListBean type used for items of the moment lists.
     */
    @GET("moment/{momentId}")
    Observable<BaseData<MomentBean.ListBean>> getMoment(@Path("momentId") String momentId);

    /**
     * Here the moment id is a query parameter, not a path segment, so a null id drops it entirely.
     */
    @GET("moment/new/count")
    Observable<BaseData<Integer>> getNewMomentCount(@Query("momentId") String momentId);

    /**
     * This uses the same path-segment pattern as likeMoment. The caller's second string becomes
     * the last URL segment, for example user/9/x.
     */
    @POST("user/{userId}/{follow}")
    Observable<BaseData<BaseDataBean>> followUser(@Path("userId") String userId, @Path("follow") String follow);

    @GET("moment/attachment/game/{gameId}/game-user/{gameUserId}")
    Observable<BaseData<GamePreviewBean>> getGameUserMomentAttachment(@Path("gameId") String gameId, @Path("gameUserId") String gameUserId);

    /**
     * The payload is parsed as a plain String, and the group id is a long written into the path by
     * its decimal form.
     */
    @GET("group/{groupId}/link")
    Observable<BaseData<String>> getGroupLink(@Path("groupId") long groupId);

    @GET("game/{gameId}/reports")
    Observable<BaseData<GameReportBean>> getGameReports(@Path("gameId") String gameId);

    @GET("user/coupon/list")
    Observable<BaseData<CouponListBean>> getCouponList(@Query("page") int page, @Query("size") int size);

    /**
     * The reply is parsed into a single item of the coupon list type, not into the paged list
     * bean.
     */
    @POST("user/coupon/exchange")
    Observable<BaseData<CouponListBean.ListBean>> exchangeCoupon(@Body Map body);

    /**
     * The body map supplies all the fields, and the reply is parsed into DiyGenerateBean.
     */
    @POST("diy/generate")
    Observable<BaseData<DiyGenerateBean>> generateDiy(@Body Map body);

    //完成记录
    @POST("diy/{gameId}/finish")
    Observable<BaseData<BaseDataBean>> finishDiy(@Path("gameId") String gameId);

    //取消记录
    @DELETE("diy/{gameId}/cancel")
    Observable<BaseData<BaseDataBean>> cancelDiy(@Path("gameId") String gameId);

    // 我的球局记录
    @GET("diy/list/self")
    Observable<BaseData<MyAllSelfBean>> getSelfDiyList(@Query("page") int page,@Query("size") int size);

    /**
     * Int paging values are always sent, for example diy/list/index?page=1&size=10.
     */
    @GET("diy/list/index")
    Observable<BaseData<HomeDiyGameBean>> getHomeDiyGames(@Query("page") int page, @Query("size") int size);

    //球局记录首页
    @GET("diy/hall")
    Observable<BaseData<DiyHallBean>> getDiyHall();

    /**
     * This takes no parameters, and the payload is parsed as a plain String.
     */
    @GET("jkb/login/token")
    Observable<BaseData<String>> getJkbLoginToken();

    /**
     * The payload is parsed as a Boolean rather than a bean, so callers unwrap it from BaseData.
     */
    @GET("jkb/granted")
    Observable<BaseData<Boolean>> isJkbGranted();
}

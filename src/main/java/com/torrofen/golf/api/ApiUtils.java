/*
 * Each method sends one request to the server and hands the outcome to the caller's DataObserver.
 * It gets the ApiServer interface from RxHttpUtils.createApi and calls one endpoint with the
 * arguments, sometimes after building a small map or a multipart body first. It then composes the
 * stream with a Transformer and subscribes the observer. The methods return nothing, so results
 * and errors reach the caller only through that observer. Most pass observer.getDialog() into
 * Transformer.switchSchedulersWithDialog. getSplash, getNearbyCourts, getCoupons and
 * exchangeCoupon use switchSchedulers() and pass no dialog.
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
import com.torrofen.golf.observer.DataObserver;
import com.library.http.RxHttpUtils;
import com.library.http.interceptor.Transformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields, and every method is static and void, so there is no state shared between calls
 * and two calls always send two separate requests.
 */
public class ApiUtils {

    /**
     * Both ids are passed as long values, unlike the String ids most other methods here take; the
     * observer receives a single ScoreDetailsBean.
     */
    public static void getScoreDetails(long gameId, long gameUserId, DataObserver<ScoreDetailsBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameUserScoreDetail(gameId, gameUserId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Takes the same two long ids as getScoreDetails but calls getGroupGameUserScores, so the
     * observer receives a list of ScoreDetailsBean instead of one.
     */
    public static void getScoreDetailsList(long gameId, long gameUserId, DataObserver<List<ScoreDetailsBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGroupGameUserScores(gameId, gameUserId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * The raw Map is forwarded untouched, so its keys and values are entirely the caller's choice
     * and nothing is checked before sending.
     */
    public static void submitScore(Map map, DataObserver<BaseDataBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).submitScore(map)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * The group id is a String here, while getGroupLink takes the group id as a long.
     */
    public static void getGroupDetail(String groupId, DataObserver<GroupDetailBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGroupDetail(groupId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Calls getGroupScoreList and delivers a list of TotalScoreBean for the given group id.
     */
    public static void getTotalScores(String groupId, DataObserver<List<TotalScoreBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGroupScoreList(groupId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Sends no id at all, so getRecentGroupDetail alone chooses which group comes back, in the
     * same GroupDetailBean shape as getGroupDetail.
     */
    public static void getCurrentGroupDetail(DataObserver<GroupDetailBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getRecentGroupDetail()
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Looks the group up by game id through getGameSelfGroupDetail, not through the id-based
     * getGroupDetail.
     */
    public static void getGameSelfGroupDetail(String gameId, DataObserver<GroupDetailBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameSelfGroupDetail(gameId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * page and size are Strings forwarded to getGameIndexList as given, with no parsing or range
     * checks on the client.
     */
    public static void getGameList(String page, String size, DataObserver<GameListBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameIndexList(page, size)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Same parameters as getHistoryGameList. The choice of method picks the present or past games,
     * not the arguments.
     */
    public static void getPresentGameList(String page, String size, DataObserver<GameListBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getPresentGameList(page, size)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    public static void getHistoryGameList(String page, String size, DataObserver<GameListBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getHistoryGameList(page, size)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    public static void getGameDetail(String gameId, DataObserver<GameDetailBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameDetail(gameId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Delivers every group of the game as a list, whereas getGameGroupInfo delivers one
     * GameGroupBean for a single group id.
     */
    public static void getGameGroups(String gameId, DataObserver<List<GameGroupBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameGroups(gameId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Each call sends the join request again.
     */
    public static void joinGame(String gameId, DataObserver<GameGroupBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).joinGame(gameId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Calls getGroupJoins with the group id and yields one GameGroupBean, the same type joinGame
     * yields.
     */
    public static void getGameGroupInfo(String groupId, DataObserver<GameGroupBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGroupJoins(groupId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * The nine booleans go to getGameScoreStatistics by position in exactly this order, followed
     * by page and size. Two swapped flags would still compile, so the order must match that
     * signature.
     */
    public static void getEventRanking(String gameId, boolean bogeyCount, boolean parCount, boolean birdieCount, boolean eagleCount, boolean birdieEagleCount, boolean totalNetScore, boolean totalScore, boolean totalPar, boolean holeInOneCount, String page, String size, DataObserver<EventRankingBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameScoreStatistics(gameId, bogeyCount, parCount, birdieCount, eagleCount, birdieEagleCount, totalNetScore, totalScore, totalPar, holeInOneCount, page, size)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    public static void getGameReport(String gameId, DataObserver<GameReportBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameReports(gameId)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Logs in through loginWithCaptcha with whatever fields the caller put in the map. The
     * LoginSuccessBean is handed to the observer and not kept anywhere in this class.
     */
    public static void login(Map map, DataObserver<LoginSuccessBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).loginWithCaptcha(map)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    public static void registerWithCaptcha(Map map, DataObserver<BaseDataBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).registerWithCaptcha(map)
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    public static void getUserOptions(DataObserver<UserOptionBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getUserOption()
                .compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog()))
                .subscribe(dataObserver);
    }

    /**
     * Goes through ApiServer.register, a different call from the one registerWithCaptcha() above
     * makes.
     */
    public static void register(Map data, DataObserver<BaseDataBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).register(data).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getUserInfo(DataObserver<UserInfoMationBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getUserInfo().compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * The string is sent as given, with no encoding or validation here, through the modifyAvatar
     * endpoint.
     */
    public static void uploadBase64Image(String image, DataObserver<BaseDataBean> dataObserver) {
        // A raw HashMap holding just this one String entry under the key base64String.
        Map map = new HashMap();
        map.put("base64String", image);
        RxHttpUtils.createApi(ApiServer.class).modifyAvatar(map).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Delivers a list of BannerBean, while getBanner further down calls getTopGroupBanner and
     * delivers a single BannerBean.
     */
    public static void getBanners(DataObserver<List<BannerBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getBanners().compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * The map goes to updateUserInfo unchanged; which fields are updated is decided by the caller.
     */
    public static void updateUserInfo(Map map, DataObserver<BaseDataBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).updateUserInfo(map).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Only sends logout and reports the BaseDataBean; nothing in this class clears any local login
     * data.
     */
    public static void logoutUser(DataObserver<BaseDataBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).logout().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Wraps the scanned link in a one-entry map under the key link. exchangeCoupon builds the same
     * map shape for its own endpoint.
     */
    public static void analyzeQrCode(String link, DataObserver<QrCodeResultBean> observer) {
        Map map = new HashMap();
        map.put("link", link);
        RxHttpUtils.createApi(ApiServer.class).analyzeQrCode(map).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * groupId is a long here rather than a String, and the link comes back as a plain String.
     */
    public static void getGroupLink(long groupId, DataObserver<String> observer) {
        RxHttpUtils.createApi(ApiServer.class).getGroupLink(groupId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Both strings are forwarded as separate parameters. No version comparison happens on the
     * client here; the VersionBean returned carries the answer.
     */
    public static void checkVersion(String versionStr, String client, DataObserver<VersionBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).checkVersion(versionStr, client).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Composed with Transformer.switchSchedulers() rather than the dialog variant, so
     * observer.getDialog() is never read for this request.
     */
    public static void getSplash(DataObserver<SplashBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSplash().compose(Transformer.switchSchedulers()).subscribe(observer);
    }

    public static void getGameIndex(DataObserver<GameIndexBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getGameIndex().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Calls filterCourses without passing a dialog. searchNearbyCourts sends the same kind of map
     * to filterNearbyCourts and passes the observer's dialog.
     */
    public static void getNearbyCourts(Map<String, Object> map, DataObserver<NearbyCourtBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).filterCourses(map).compose(Transformer.switchSchedulers()).subscribe(observer);
    }

    /**
     * The keyword is forwarded to filterUsers as given; an empty or null keyword is not screened
     * out here.
     */
    public static void getUserList(String keyword, DataObserver<UserListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).filterUsers(keyword).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Takes a Map<Object, Object> rather than Map<String, Object> and forwards it unchanged to
     * generateDiy.
     */
    public static void generateDiy(Map<Object, Object> map, DataObserver<DiyGenerateBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).generateDiy(map).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Always sends the fixed arguments 0 and 1 to getHomeDiyGames, so callers cannot vary them.
     */
    public static void getHomeDiyGames(DataObserver<HomeDiyGameBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getHomeDiyGames(0, 1).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * page and size are ints here, unlike the String paging of getGameList, and they are forwarded
     * unchanged.
     */
    public static void getHallListScores(int page, int size, DataObserver<HallListScoreBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getDiyHallScoreList(page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }


    public static void getDiyHall(DataObserver<DiyHallBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getDiyHall().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Takes no paging arguments, yet returns the same GameListBean type as the paged getGameList.
     */
    public static void getLiveGameList(DataObserver<GameListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getLiveGameList().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * The three flags are passed by position ahead of page and size. Swapped flags
     * would still compile, so keep this order in line with getAllGameStatistics.
     */
    public static void getScoreStatistic(String gameId, boolean playHoleCount, boolean totalScore, boolean totalPar, int page, int size, DataObserver<ScoreStatisticBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getAllGameStatistics(gameId, playHoleCount, totalScore, totalPar, page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Returns one ScoreStatisticBean.ListBean for the game user through getGameUserStatistics,
     * not the paged bean.
     */
    public static void getGameUserStatistics(String gameId, String gameUserId, boolean playHoleCount, boolean totalScore, boolean totalPar, DataObserver<ScoreStatisticBean.ListBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameUserStatistics(gameId, gameUserId, playHoleCount, totalScore, totalPar).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Calls getSelfDiyList with the int page and size, and the observer receives a MyAllSelfBean.
     */
    public static void getMyAllSelf(int page, int size, DataObserver<MyAllSelfBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSelfDiyList(page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }


    /**
     * Sends cancelDiy for the given id; the only result is a BaseDataBean.
     */
    public static void cancelDiy(String diyGameId, DataObserver<BaseDataBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).cancelDiy(diyGameId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getSelfRank(DataObserver<LookSelfRankBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSelfRank().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Forwards page and size to getPointRankList.
     */
    public static void getRankList(int page,int size, DataObserver<LookRankList> observer) {
        RxHttpUtils.createApi(ApiServer.class).getPointRankList(page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Fixed at 0 and 10. Use getCommoditiesByCategory when page and size must vary.
     */
    public static void getCommodities(DataObserver<CommodityBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCommodityIndexList(0, 10).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getGroupList(DataObserver<GroupListBean> observer) {
        RxHttpUtils.createApi(ApiServer. class).getGroupList().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * page and size are forwarded unchanged. No bounds are checked here.
     */
    public static void getCommoditiesByCategory(String groupId, int page, int size, DataObserver<CommodityBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getGroupCommodityList(groupId, page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * courseId is forwarded as a single string to getCourseAreas.
     */
    public static void getSelectHalves(String courseId, DataObserver<List<SelectHalfBean>> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCourseAreas(courseId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * The commodityId argument is passed to getCommodityDetail as its only parameter.
     */
    public static void getProductDetail(String commodityId, DataObserver<ProductDetailBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCommodityDetail(commodityId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Like getSplash, this is composed with switchSchedulers() and passes no dialog from the
     * observer.
     */
    public static void getCoupons(int page, int size, DataObserver<CouponListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCouponList(page, size).compose(Transformer.switchSchedulers()).subscribe(observer);
    }

    /**
     * Uses the same one-key link map as analyzeQrCode and passes no dialog. The observer receives
     * one CouponListBean.ListBean, not the paged CouponListBean that getCoupons delivers.
     */
    public static void exchangeCoupon(String link, DataObserver<CouponListBean.ListBean> observer) {
        Map map = new HashMap();
        map.put("link", link);
        RxHttpUtils.createApi(ApiServer.class).exchangeCoupon(map).compose(Transformer.switchSchedulers()).subscribe(observer);
    }

    /**
     * Order fields come entirely from the caller's raw map.
     */
    public static void generateOrder(Map map, DataObserver<BaseDataBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).generateOrder(map).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Same BannerBean type as getBanners, but only a single object, taken from getTopGroupBanner.
     */
    public static void getBanner(DataObserver<BannerBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getTopGroupBanner().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getOrders(int page, int size, DataObserver<OrderListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getOrderList(page, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * commodityId goes to getCommodityAvailability and the AvailableBean is passed back as
     * received.
     */
    public static void getAvailableCoupons(String commodityId, DataObserver<AvailableBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCommodityAvailability(commodityId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getSignUpList(String gameId, DataObserver<List<SignUpListBean>> observer) {
        RxHttpUtils.createApi(ApiServer.class).getGameSignUps(gameId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * gameId travels as its own argument and data carries the remaining parameters; both reach
     * getGameUsersScoreDetails unchanged.
     */
    public static void getScoreDetailsWithParams(String gameId, Map data, DataObserver<List<ScoreDetailsBean>> observer) {
        RxHttpUtils.createApi(ApiServer.class).getGameUsersScoreDetails(gameId, data).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getSelfGroupGameScores(String gameId, DataObserver<List<ScoreDetailsBean>> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSelfGroupGameScores(gameId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Calls getTraceList and yields a BallGameListBean, while getBallGameList calls getTraceIndex
     * and yields a plain list of BallGameBean.
     */
    public static void getBallGames(DataObserver<BallGameListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getTraceList().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getKeepSelf(String gameId, DataObserver<KeepSelfBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSelfScoreStatistics(gameId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Uses getSelfTraceDetail with the user id. getKeepSelf above uses
     * getSelfScoreStatistics and sends no user id.
     */
    public static void getSelfTraceDetail(String gameId, String userId, DataObserver<KeepSelfBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getSelfTraceDetail(gameId, userId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getTraceStatistics(DataObserver<TraceStatisticsBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getTraceStatistics().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Sends finishDiy for the given id.
     */
    public static void finishDiy(String gameId, DataObserver<BaseDataBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).finishDiy(gameId).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getBallGameList(DataObserver<List<BallGameBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getTraceIndex().compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * GameRecordBean comes from the adapter package rather than bean; the list is fetched from
     * getCourseTraceRecords for the given user id.
     */
    public static void getGameRecords(String userId, DataObserver<List<GameRecordBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getCourseTraceRecords(userId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getMyTraces(String userId, DataObserver<List<MyTraceBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getCategorizedTraces(userId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Adds userId to the course filter and calls getCourseTraceList instead of
     * getCategorizedTraces.
     */
    public static void getCourseTraceList(String courseId, String userId, DataObserver<List<MyTraceBean>> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getCourseTraceList(courseId, userId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * gameUserId is forwarded as an unparsed String, so its format is not checked on the client.
     */
    public static void getGameUserTraceDetail(String gameId, String gameUserId, DataObserver<KeepSelfBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameUserTraceDetail(gameId, gameUserId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * size is a String here, and it is passed through without conversion.
     */
    public static void getNoticeList(String page, String size, DataObserver<NoticeListBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getNoticeList(page, size).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Takes no arguments; the observer receives an Integer count from getUnreadNoticeCount.
     */
    public static void getUnreadCount(DataObserver<Integer> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getUnreadNoticeCount().compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void searchNearbyCourts(Map<String, Object> map, DataObserver<NearbyCourtBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).filterNearbyCourts(map).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * remind is forwarded as a boolean, unlike followUser and likeMoment, which turn their boolean
     * into an action string first.
     */
    public static void remindGame(String gameId, boolean remind, DataObserver<BaseDataBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).remindGame(gameId, remind).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    public static void getCourseRegions(DataObserver<CourseRegionsBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getCourseRegions().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * size is an int here; getUserMomentList takes no size.
     */
    public static void getMoments(String lastId, int size, DataObserver<MomentBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getMomentList(lastId, size).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Takes only lastId; there is no size argument, unlike getMoments.
     */
    public static void getSelfMoments(String lastId, DataObserver<MomentBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getSelfMoments(lastId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getUserMomentList(String userId, String lastId, DataObserver<MomentBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getUserMomentList(userId, lastId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getUserMomentIndex(String userId, DataObserver<UserMomentIndexBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getUserMomentIndex(userId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Maps status to an action string, with true sending follow and false sending unfollow. The id
     * and that action are then sent to followUser.
     */
    public static void followUser(String id, boolean status, DataObserver<BaseDataBean> dataObserver) {
        String action;
        if (status)
            action = "follow";
        else
            action = "unfollow";
        RxHttpUtils.createApi(ApiServer.class).followUser(id, action).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * true sends the type like and false sends dislike; the id and type go to likeMoment, and its
     * MomentLikeBean reaches the observer.
     */
    public static void likeMoment(String id, boolean status, DataObserver<MomentLikeBean> dataObserver) {
        String type;
        if (status) {
            type = "like";
        } else {
            type = "dislike";
        }
        RxHttpUtils.createApi(ApiServer.class).likeMoment(id, type).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Uses the same true-to-like, false-to-dislike mapping as likeMoment, but applies it to a
     * comment id through likeComment.
     */
    public static void likeComment(String id, boolean status, DataObserver<CommentLikedBean> dataObserver) {
        String type;
        if (status) {
            type = "like";
        } else {
            type = "dislike";
        }
        RxHttpUtils.createApi(ApiServer.class).likeComment(id, type).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getLikes(String id, DataObserver<LikesBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getMomentLikes(id).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Yields one MomentBean.ListBean, the item type found inside the MomentBean pages.
     */
    public static void getMoment(String id, DataObserver<MomentBean.ListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getMoment(id).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * The moment id and the caller's reply fields are forwarded, and the new reply comes back as a
     * RepliesBean.
     */
    public static void addMomentReply(String id, Map<String, Object> data, DataObserver<RepliesBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).addMomentReply(id, data).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Same forwarding as addMomentReply, but the created comment is delivered as a
     * CommentsBean.ListBean.
     */
    public static void addMomentComment(String id, Map<String, Object> data, DataObserver<CommentsBean.ListBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).addMomentComment(id, data).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Builds a multipart body from the text fields and file paths, then passes only its list of
     * parts to addMoment.
     */
    public static void addMoment(Map<String, Object> data, List<String> medias, DataObserver<MomentAddBean> dataObserver) {
        // FORM type gives every part a form-data disposition carrying its field name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : data.keySet()) {
            // Each value is cast to String, so a non-String value in data throws
            // ClassCastException before any request is made.
            builder.addFormDataPart(key, (String) data.get(key));
        }
        // every path in medias is sent as a "media" file part
        for (int i = 0; i < medias.size(); i++) {
            // The File is made from the path as given, with no check here that it exists.
            File file = new File(medias.get(i));
            // Every file part is declared as multipart/form-data, whatever the file's real content
            // type.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The filename is File.getName(), the last path segment, and all files share the one
            // field name media.
            builder.addFormDataPart("media", file.getName(),requestFile);
        }
        // build() throws IllegalStateException when there are no parts. With both data and medias
        // empty, no request is sent and the exception reaches the caller, not the observer.
        List<MultipartBody.Part> parts = builder.build().parts();
        RxHttpUtils.createApi(ApiServer.class).addMoment(parts).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void deleteMoment(String id, DataObserver<BaseDataBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).deleteMoment(id).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * The id goes to getNewMomentCount and the observer receives an Integer.
     */
    public static void getMomentCount(String id, DataObserver<Integer> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getNewMomentCount(id).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * page and size are Strings forwarded unchanged to getMomentNotices.
     */
    public static void getNoticeListSelf(String page, String size, DataObserver<NoticeListSelfBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getMomentNotices(page, size).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    /**
     * Forwards gameUserId to getGameUserMomentAttachment. The result is read as a GamePreviewBean.
     */
    public static void getGamePreview(String gameId, String gameUserId, DataObserver<GamePreviewBean> dataObserver) {
        RxHttpUtils.createApi(ApiServer.class).getGameUserMomentAttachment(gameId, gameUserId).compose(Transformer.switchSchedulersWithDialog(dataObserver.getDialog())).subscribe(dataObserver);
    }

    public static void getMessageNotices(DataObserver<MessageNoticeBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).getNoticeConfig().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * Sends toggleNoticeConfig with type, so this is a write. getMessageNotices above only reads
     * through getNoticeConfig.
     */
    public static void toggleNoticeConfig(String type, DataObserver<MessageNoticeBean> observer) {
        RxHttpUtils.createApi(ApiServer.class).toggleNoticeConfig(type).compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * The Boolean result is handed to the observer unchanged.
     */
    public static void isJkbGranted(DataObserver<Boolean> observer) {
        RxHttpUtils.createApi(ApiServer.class).isJkbGranted().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }

    /**
     * The token arrives as a plain String through the observer and is not stored by this class.
     */
    public static void getJkbLoginToken(DataObserver<String> observer) {
        RxHttpUtils.createApi(ApiServer.class).getJkbLoginToken().compose(Transformer.switchSchedulersWithDialog(observer.getDialog())).subscribe(observer);
    }
}

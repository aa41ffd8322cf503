/*
 * Static facade over one lazily created NewsApiService proxy. Every other public method calls
 * getNewsApiService, which builds the HTTP stack through ApiClient.initHttp on first use, and then
 * forwards its arguments unchanged to a service method with the same or a similar name. Most
 * methods return an RxJava Observable of a Result wrapper. The rest return a Retrofit Call, which
 * the caller must execute or enqueue, and several of these hold a bare list, entity or
 * ResponseBody instead of a Result. No method adds headers, retries or error handling of its own.
 */
package com.almelio.cn.http;

import com.almelio.cn.MyApplication;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.entity.AffairsData;
import com.qh.scrblibrary.entity.Article;
import com.qh.scrblibrary.entity.BannerInfo;
import com.qh.scrblibrary.entity.CalenderData;
import com.qh.scrblibrary.entity.CountryData;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.entity.HotNews;
import com.qh.scrblibrary.entity.KChartBean;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.MsgInfo;
import com.qh.scrblibrary.entity.MyTalk;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.NewQuick;
import com.qh.scrblibrary.entity.QuickNews;
import com.qh.scrblibrary.entity.SignInfo;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.apiservice.NewsApiService;
import com.qh.scrblibrary.http.entity.RequestTalkList;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class ApiManager {

    /**
     * Null until the first getNewsApiService call, then reused by every later call.
     */
    private static NewsApiService newsApiService;


    public static NewsApiService getNewsApiService() {
        if (newsApiService == null) {
            // The base URL is read from UrlInfoManager only here, on the first call. A base URL
            // changed later does not reach this cached service, because the service stays bound to
            // the Retrofit built at this moment.
            ApiClient.initHttp(MyApplication.getInstance(), UrlInfoManager.getInstance().getBaseUrl());
            newsApiService = ApiClient.getInstance(NewsApiService.class);
        }
        return newsApiService;
    }

    /**
     * With an Observable return type nothing is sent until something subscribes, and each new
     * subscription sends the request again.
     */
    public static Observable<Result<String>> sendVerify() {
        return getNewsApiService().sendVerify();
    }

    /**
     * Unlike sendVerify, this returns a raw-typed Call<Result>, so the payload inside Result is
     * untyped and the caller chooses between execute and enqueue.
     */
    public static Call<Result> sendCode(Map<String, Object> params) {
        return getNewsApiService().sendCode(params);
    }

    // 用户注册登录等
    public static Observable<Result<UserInfo>> login(Map<String, Object> params) {
        // The map is forwarded unchanged, so its keys must match what the NewsApiService
        // declaration expects for this request.
        return getNewsApiService().login(params);
    }

    public static Observable<Result<Boolean>> resetPassword(Map<String, Object> params) {
        return getNewsApiService().resetPassword(params);
    }

    public static Observable<Result<UserInfo>> register(Map<String, Object> params) {
        return getNewsApiService().register(params);
    }

    public static Observable<Result<UserInfo>> getUserInfoById(long userId) {
        return getNewsApiService().getUserInfoById(userId);
    }

    public static Observable<Result<Boolean>> deleteByUserId(long userId) {
        return getNewsApiService().deleteByUserId(userId);
    }

    public static Observable<Result<Boolean>> updateUserInfo(RequestUserInfo requestUserInfo) {
        return getNewsApiService().updateUserInfo(requestUserInfo);
    }

    public static Observable<Result<List<SignInfo>>> getSignList(long userId) {
        return getNewsApiService().getSignList(userId);
    }

    public static Observable<Result<Boolean>> hasSign(long userId) {
        return getNewsApiService().hasSign(userId);
    }

    public static Observable<Result<Boolean>> signNow(long userId) {
        return getNewsApiService().signNow(userId);
    }


    // 快讯模块相关

    public static Observable<Result<MyTalk>> putOutTalk(Map<String, Object> params) {
        // The method is named putOutTalk here but forwards to publishTalk, and the Result carries
        // the MyTalk that the service returns.
        return getNewsApiService().publishTalk(params);
    }

    public static Observable<Result<Boolean>> deleteTalkById(Map<String, Object> params) {
        return getNewsApiService().deleteTalkById(params);
    }

    /**
     * This is the second way to delete a talk. deleteTalkById takes a parameter map and yields
     * Result<Boolean>, while this one takes only the id and yields the raw ResponseBody, which the
     * caller has to read and close.
     */
    public static Call<ResponseBody> deleteTalk(long talkId) {
        return getNewsApiService().deleteTalk(talkId);
    }

    public static Observable<Result<Boolean>> block(Map<String, Object> params) {
        return getNewsApiService().block(params);
    }

    // 快讯列表，根据用户ID获取我说
    public static Observable<Result<MineTalk>> getTalkListById(long userId, RequestTalkList requestTalkList) {
        // Forwards to getTalkList, passing userId as its own argument next to requestTalkList.
        return getNewsApiService().getTalkList(userId, requestTalkList);
    }

    /**
     * The list arrives bare in the Call with no Result wrapper, so the caller reads it straight
     * from the response and has no Result status to check.
     */
    public static Call<List<MineTalk.ListBean>> getTalkById(long pid) {
        return getNewsApiService().getTalkById(pid);
    }

    public static Observable<Result<Long>> getTalkCount(long userId) {
        return getNewsApiService().getTalkCount(userId);
    }

    // 获取推荐用户列表
    public static Observable<Result<List<UserInfo>>> getRecommandUserList(long userId) {
        return getNewsApiService().getRecommandUserList(userId);
    }

    // 根据对象Id（快讯ID，评论ID）获取评论列表
    public static Observable<Result<TalkComment>> getTalkCommentByUserId(Map<String, Object> params) {
        return getNewsApiService().getTalkCommentByUserId(params);
    }

    public static Observable<Result<Boolean>> commentTalk(Map<String, Object> params) {
        return getNewsApiService().commentTalk(params);
    }

    // 获取当前用户消息相关
    public static Observable<Result<MsgInfo>> getUserMessage(long userId) {
        return getNewsApiService().getUserMessage(userId);
    }

    public static Observable<Result<Boolean>> userTalkOperation(Map<String, Object> params) {
        return getNewsApiService().userTalkOperation(params);
    }

    public static Observable<Result<Long>> getUserTalkListCount(Map<String, Object> params) {
        return getNewsApiService().getUserTalkListCount(params);
    }

    public static Observable<Result<Boolean>> reportTalk(Map<String, Object> params) {
        return getNewsApiService().reportTalk(params);
    }

    // 关注，取关相关部分
    public static Observable<Result<Boolean>> isAttention(long userId, long userId_to) {
        // Argument order matters: userId comes first and userId_to second, and attention below
        // uses the same order.
        return getNewsApiService().isAttention(userId, userId_to);
    }

    public static Observable<Result<Boolean>> attention(long userId, long userId_to, boolean isAttention) {
        // The wanted state in isAttention is forwarded as is, so one method covers both following
        // and unfollowing.
        return getNewsApiService().attention(userId, userId_to, isAttention);
    }

    public static Observable<Result<FansInfo>> getUserFollowList(Map<String, Object> params) {
        return getNewsApiService().getUserFollowList(params);
    }

    // 以人为单位的相关金融快讯、自定义栏目快讯、推荐数据等
    public static Observable<Result<List<QuickNews>>> getFinanceTalk(Map<String, Object> params) {
        return getNewsApiService().getFinanceTalk(params);
    }

    public static Observable<Result<MineTalk>> getTalkListByProject(Map<String, Object> params) {
        return getNewsApiService().getTalkListByProject(params);
    }

    public static Observable<Result<NewInfo>> getNewListByProject(Map<String, Object> params) {
        return getNewsApiService().getNewListByProject(params);
    }


    public static Observable<Result<MineTalk>> getRecommandTalk(Map<String, Object> params) {
        return getNewsApiService().getRecommandTalk(params);
    }

    // 查询区块链轮播新闻
    public static Observable<Result<HotNews>> getBlockChainNews(Map<String, Object> params) {
        return getNewsApiService().getBlockChainNews(params);
    }

    // 上传图片获取url
    public static Call<ResponseBody> uploadPicture(MultipartBody.Part file) {
        // The caller builds the multipart part. The reply comes back as an unparsed ResponseBody,
        // so pulling the image URL out of it is the caller's job.
        return getNewsApiService().uploadPicture(file);
    }

    // 轮播机选
    public static Observable<Result<List<BannerInfo>>> getBannerList(String position) {
        return getNewsApiService().getBannerList(position);
    }


    /**
     * 获取财经早餐日历
     */
    public static Observable<Result<List<CalenderData>>> getFinanceCalender(Map<String, Object> params) {
        return getNewsApiService().getFinanceCalender(params);
    }

    /**
     * 获取全部国家
     */
    public static Call<List<CountryData>> getAllCountry() {
        // A Retrofit Call can be executed or enqueued only once, so to repeat the request call
        // getAllCountry again or clone the returned Call.
        return getNewsApiService().getAllCountry();
    }

    /**
     * 查询财经要闻
     */
    public static Observable<Result<List<AffairsData>>> getFinanceAffairs(Map<String, Object> params) {
        return getNewsApiService().getFinanceAffairs(params);
    }


    /**
     * 获取电子快讯 QuickInformation
     */
    public static Call<List<NewQuick>> gettopic(Map<String, Object> params) {
        // The lower-case name is kept as NewsApiService declares it, and the Call yields
        // List<NewQuick> directly rather than a Result.
        return getNewsApiService().gettopic(params);
    }

    /**
     * 获取文章详情
     */
    public static Call<Article> getArticle(Map<String, Object> params) {
        return getNewsApiService().getArticle(params);
    }

    //市场图表数据
    public static Call<List<KChartBean>> getMarketData() {
        // Takes no parameters, and the Call body is the KChartBean list as the server sends it,
        // with no Result wrapper.
        return getNewsApiService().getMarketData();
    }
}

/*
 * Retrofit interface declaring the backend endpoints. Most methods return Observable<Result<...>>,
 * the shape that RxSchedulers.compose and BaseObserver take. Those returning Call are executed or
 * enqueued by the caller, and several of them skip the Result envelope and yield a raw body, list
 * or object. getBaseUrl alone uses ResultUrl.
 */
package com.qh.scrblibrary.http.apiservice;

import com.qh.scrblibrary.entity.AffairsData;
import com.qh.scrblibrary.entity.Article;
import com.qh.scrblibrary.entity.BannerInfo;
import com.qh.scrblibrary.entity.BaseUrlInfo;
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
import com.qh.scrblibrary.http.entity.RequestTalkList;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.http.entity.ResultUrl;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Backend requests; paths are relative to the base address.
 */
public interface NewsApiService {

    /**
     * Returns a Call and wraps its answer in ResultUrl, whose code is read with getCode because
     * ResultUrl has no isSuccess.
     */
    @GET("api/baseUrl")
    Call<ResultUrl<BaseUrlInfo>> getBaseUrl();

    // 用户
    @GET("user/sendVerify")
    Observable<Result<String>> sendVerify();

    /**
     * The raw Result type leaves data as Object, so callers can only rely on isSuccess and getMsg.
     */
    @FormUrlEncoded
    @POST("user/sendCode")
    Call<Result> sendCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<UserInfo>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/register")
    Observable<Result<UserInfo>> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<Result<Boolean>> resetPassword(@FieldMap Map<String, Object> params);

    @GET("user/getUserInfoById")
    Observable<Result<UserInfo>> getUserInfoById(@Query("userId") long userId);

    /**
     * userId goes in the query string; this POST declares no body parameter.
     */
    @POST("user/deleteByUserId")
    Observable<Result<Boolean>> deleteByUserId(@Query("userId") long userId);

    /**
     * The RequestUserInfo object is turned into the request body by the converter the service is
     * built with.
     */
    @POST("user/updateUserInfo")
    Observable<Result<Boolean>> updateUserInfo(@Body RequestUserInfo requestUserInfo);

    @GET("user/getRecommandUserList")
    Observable<Result<List<UserInfo>>> getRecommandUserList(@Query("userId") long userId);

    // 签到
    @GET("sign/getSignList")
    Observable<Result<List<SignInfo>>> getSignList(@Query("userId") long userId);

    @GET("sign/hasSign")
    Observable<Result<Boolean>> hasSign(@Query("userId") long userId);

    @POST("sign/signNow")
    Observable<Result<Boolean>> signNow(@Query("userId") long userId);

    // 快讯
    @FormUrlEncoded
    @POST("talk/publishTalk")
    Observable<Result<MyTalk>> publishTalk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/deleteTalkById")
    Observable<Result<Boolean>> deleteTalkById(@FieldMap Map<String, Object> params);

    /**
     * Returns the ResponseBody unparsed, leaving the answer to the caller.
     */
    @POST("talk/deleteTalk")
    Call<ResponseBody> deleteTalk(@Query("talkId") long talkId);

    @FormUrlEncoded
    @POST("talk/block")
    Observable<Result<Boolean>> block(@FieldMap Map<String, Object> params);

    @POST("talk/getTalkList")
    Observable<Result<MineTalk>> getTalkList(@Query("userId") long userId, @Body RequestTalkList requestTalkList);

    /**
     * Answers with a bare list, not a Result envelope.
     */
    @GET("talk/getTalkById")
    Call<List<MineTalk.ListBean>> getTalkById(@Query("pid") long pid);

    /**
     * The count comes as Long inside the Result envelope.
     */
    @GET("talk/getTalkCount")
    Observable<Result<Long>> getTalkCount(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("talk/getTalkCommentByUserId")
    Observable<Result<TalkComment>> getTalkCommentByUserId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/commentTalk")
    Observable<Result<Boolean>> commentTalk(@FieldMap Map<String, Object> params);

    @GET("message/getUserMessage")
    Observable<Result<MsgInfo>> getUserMessage(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("talk/userTalkOperation")
    Observable<Result<Boolean>> userTalkOperation(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/getUserTalkListCount")
    Observable<Result<Long>> getUserTalkListCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/reportTalk")
    Observable<Result<Boolean>> reportTalk(@FieldMap Map<String, Object> params);

    // 关注
    @GET("attention/isAttention")
    Observable<Result<Boolean>> isAttention(@Query("userId") long userId, @Query("userId_to") long userId_to);

    /**
     * Both user ids and the flag travel as query parameters, the second under the exact name
     * userId_to.
     */
    @POST("attention/attention")
    Observable<Result<Boolean>> attention(@Query("userId") long userId, @Query("userId_to") long userId_to,
                                          @Query("isAttention") boolean isAttention);

    @FormUrlEncoded
    @POST("attention/getUserFollowList")
    Observable<Result<FansInfo>> getUserFollowList(@FieldMap Map<String, Object> params);

    // 资讯
    @FormUrlEncoded
    @POST("talk/getFinanceTalk")
    Observable<Result<List<QuickNews>>> getFinanceTalk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/getTalkListByProject")
    Observable<Result<MineTalk>> getTalkListByProject(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("news/getNewListByProject")
    Observable<Result<NewInfo>> getNewListByProject(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("talk/getRecommandTalk")
    Observable<Result<MineTalk>> getRecommandTalk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("news/getBlockChainNews")
    Observable<Result<HotNews>> getBlockChainNews(@FieldMap Map<String, Object> params);

    // Answers with the address of the stored picture as plain text
    @Multipart
    @POST("file/upload")
    Call<ResponseBody> uploadPicture(@Part MultipartBody.Part file);

    /**
     * position is sent as a single query string value.
     */
    @GET("banner/getBannerList")
    Observable<Result<List<BannerInfo>>> getBannerList(@Query("position") String position);

    // 财经
    @GET("finance/getFinanceCalender")
    Observable<Result<List<CalenderData>>> getFinanceCalender(@QueryMap Map<String, Object> params);

    /**
     * Answers with a bare list outside the Result envelope, unlike the other finance calls.
     */
    @GET("finance/getAllCountry")
    Call<List<CountryData>> getAllCountry();

    @GET("finance/getFinanceAffairs")
    Observable<Result<List<AffairsData>>> getFinanceAffairs(@QueryMap Map<String, Object> params);

    @GET("news/gettopic")
    Call<List<NewQuick>> gettopic(@QueryMap Map<String, Object> params);

    @GET("news/getArticle")
    Call<Article> getArticle(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and returns a bare list of chart entries.
     */
    @GET("market/getMarketData")
    Call<List<KChartBean>> getMarketData();
}

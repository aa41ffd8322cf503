/*
 * Builds one OkHttp client, with a connect timeout, body logging and a disk cache, and one
 * Retrofit instance with RxJava2 and Gson support, and keeps both in static fields. getInstance
 * then creates typed service proxies from that Retrofit. Calling initHttp again replaces both
 * fields, but proxies created earlier stay bound to the earlier Retrofit.
 */
package com.almelio.cn.http;

import android.content.Context;

import com.qh.scrblibrary.util.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // 链接超时时间
    private final static int TIME_OUT = 30000;
    private static OkHttpClient okHttpClient;
    // 网络请求开启，需要构建
    private static Retrofit retrofit;
    // 上下文
    private static Context contexts;

    // 根据相应的接口类型获取服务
    public static <T> T getInstance(Class<T> tClass) {
        // retrofit stays null until initHttp has run, so calling this first throws a
        // NullPointerException.
        return retrofit.create(tClass);
    }

    public ApiClient(Context context) {
        ApiClient.contexts = context;
    }

    /**
     * 初始化网络请求
     *
     * @param context 需要上下文
     * @param baseUrl 需要传入请求网络的baseUrl
     */
    public static void initHttp(final Context context, String baseUrl) {
        // 自定义okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        // 日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Level BODY below logs headers and full bodies, so this check keeps that output
                // out of the log unless LogUtils is enabled.
                if (LogUtils.isEnabled()) {
                    LogUtils.d(ApiClient.class, "message = " + message);
                }
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);

        //缓存
        File file = new File(context.getExternalCacheDir().getPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The cache limit is 1024 * 1024 * 100 = 104,857,600 bytes, which is 100 MiB.
        okHttpClient = builder.cache(new Cache(file, 1024 * 1024 * 100)).build();

        LogUtils.d(ApiClient.class, "init api client:" + baseUrl);
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

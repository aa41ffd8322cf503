/*
 * Builds a standalone Retrofit client aimed at a fixed address, with Gson conversion and the
 * RxJava2 call adapter, then enqueues NewsApiService.getBaseUrl(). Only a response whose body
 * reports code 200 delivers its BaseUrlInfo. Every other outcome yields onError with an empty
 * message.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.BaseUrlInfo;
import com.qh.scrblibrary.http.apiservice.NewsApiService;
import com.qh.scrblibrary.http.entity.ResultUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashModel implements ISplashModel{
    @Override
    public void load(OnLoadListener<BaseUrlInfo> onLoadListener) {
        // A new client is built on every call; nothing is cached between loads.
        Retrofit retrofit =new Retrofit.Builder().baseUrl("http://203.0.113.10:8080/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        NewsApiService service = retrofit.create(NewsApiService.class);
        service.getBaseUrl().enqueue(new Callback<ResultUrl<BaseUrlInfo>>() {
            @Override
            public void onResponse(Call<ResultUrl<BaseUrlInfo>> call, Response<ResultUrl<BaseUrlInfo>> response) {
                // The null checks run in order so the later dereferences cannot fail. A 200 whose
                // data is null still goes to onComplete.
                if(response == null || response.body() == null || !(response.body().getCode() == 200)){
                    onLoadListener.onError("");
                }else {
                    onLoadListener.onComplete(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResultUrl<BaseUrlInfo>> call, Throwable t) {
                onLoadListener.onError("");
            }
        });
    }
}

/*
 * Sends login and verification-code requests through ApiManager and relays the outcomes to an
 * OnLoadListener. Login goes through RxSchedulers.compose() into a BaseObserver, whose getData and
 * error hooks forward to the listener. The code request enqueues a Retrofit Call and inspects the
 * Result body itself.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginModel {
    @Override
    public void load(Map<String, Object> maps, OnLoadListener<UserInfo> onLoadListener) {
        ApiManager.login(maps).compose(RxSchedulers.<UserInfo>compose()).subscribe(new BaseObserver<UserInfo>(){
            @Override
            protected void getData(UserInfo userInfo) {
                onLoadListener.onComplete(userInfo);
            }

            @Override
            public void error(String msg) {
                // Keeps the base observer's error handling before the message is forwarded.
                super.error(msg);
                onLoadListener.onError(msg);
            }
        });
    }

    @Override
    public void getCode(Map<String, Object> maps, OnLoadListener<Boolean> onLoadListener) {
        ApiManager.sendCode(maps).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if(response.body() != null){
                    if(response.body().isSuccess()){
                        // This always passes true, because the branch is reached only when
                        // isSuccess() is true.
                        onLoadListener.onComplete(response.body().isSuccess());
                    }else {
                        onLoadListener.onError(response.body().getMsg());
                    }
                }else {
                    // Retrofit leaves body() null for non-2xx responses, so those land here with
                    // the same generic text as a transport failure.
                    onLoadListener.onError("出错了");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                onLoadListener.onError("出错了");
            }
        });
    }
}

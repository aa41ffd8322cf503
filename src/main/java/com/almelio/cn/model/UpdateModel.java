/*
 * Carries out profile-editing requests. Field updates and reloading a user by id run over Rx
 * chains passed through RxSchedulers.compose() into BaseObserver subclasses. Image upload sends a
 * multipart part over an enqueued Retrofit Call. Each outcome is forwarded to an OnLoadListener.
 * For the upload, the raw response text goes through JsonUtil.toJson and is then parsed by Gson as
 * a single String, which becomes the result.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.http.ApiManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateModel implements IUpdateModel {
    @Override
    public void updateInfo(RequestUserInfo requestUserInfo, OnLoadListener<Boolean> onLoadListener) {
        ApiManager.updateUserInfo(requestUserInfo).compose(RxSchedulers.<Boolean>compose()).subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void getData(Boolean success) {
                // success is the Boolean data from the server, passed through unchanged.
                onLoadListener.onComplete(success);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                onLoadListener.onError(msg);
            }
        });
    }

    @Override
    public void loadUserInfo(long id, OnLoadListener<UserInfo> onLoadListener) {
        ApiManager.getUserInfoById(id).compose(RxSchedulers.<UserInfo>compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo userInfo) {
                onLoadListener.onComplete(userInfo);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                onLoadListener.onError(msg);
            }
        });
    }

    @Override
    public void uploadImage(String path, OnLoadListener<String> onLoadListener) {
        // path must name a readable local file; OkHttp reads the file when the request body is
        // written, not here.
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name file, with the local file's name as its
        // filename.
        ApiManager.uploadPicture(MultipartBody.Part.createFormData("file",file.getName(),fileBody)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body() != null ){
                    ResponseBody body = response.body();
                    try {
                        // body.string() consumes the body and can throw IOException, which is
                        // reported as an upload failure.
                        String str = JsonUtil.toJson(body.string());
                        Gson gson = new Gson();
                        // A TypeToken for String makes Gson return the decoded string value.
                        String result = gson.fromJson(str,new TypeToken<String>(){}.getType());
                        onLoadListener.onComplete(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadListener.onError("图片上传失败");
                    }

                }else {
                    onLoadListener.onError("出错啦！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures use the same message as a read failure in onResponse.
                onLoadListener.onError("图片上传失败");
            }
        });
    }
}

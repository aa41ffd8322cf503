/*
 * Fetches a user's profile by id through ApiManager's Rx call, passing it through
 * RxSchedulers.compose() and a BaseObserver whose data and error hooks forward to the listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

public class MineModel implements IMineModel {
    @Override
    public void loadUser(long id, OnLoadListener<UserInfo> onLoadListener) {
        ApiManager.getUserInfoById(id).compose(RxSchedulers.<UserInfo>compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo userInfo) {
                onLoadListener.onComplete(userInfo);
            }

            @Override
            public void error(String msg) {
                // The base error handling runs first, then the message is forwarded.
                super.error(msg);
                onLoadListener.onError(msg);
            }
        });
    }
}

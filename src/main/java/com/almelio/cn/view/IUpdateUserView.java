/*
 * Contract used by UpdateUserPresenter: each getter supplies the input of one request, and each
 * callback takes that request's answer.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateUserView extends IBaseView {
    long userId();
    RequestUserInfo getRequest();
    void isUpOk(Boolean isOk);
    void showUserInfo(UserInfo userInfo);
    void resultImageUrl(String url);
    String getImageUrl();
}

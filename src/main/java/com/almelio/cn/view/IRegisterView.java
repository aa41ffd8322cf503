/*
 * Contract for the view that RegisterPresenter drives: it supplies the form fields and receives
 * each request's result.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface IRegisterView extends IBaseView {
    String getPassword();
    String getPhone();
    String getCode();
    /**
     * RegisterPresenter's login sends this map to the model unchanged.
     */
    Map<String ,Object> getMap();
    void register(UserInfo userInfo);
    void loginResult(UserInfo userInfo);
    void showDialogView();
    void dismissDialogView();
    void resultSendCode(boolean result);
}

/*
 * Login screen contract: the view supplies a phone number and a request map, and receives the
 * user, the code-send result and dialog show or hide calls.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginView extends IBaseView {
    String phone();
    Map<String ,Object> getMap();

    void showResult(UserInfo userInfo);
    void showDialogView();
    void dismissDialogView();
    void resultSendCode(boolean result);
}

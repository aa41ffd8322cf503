/*
 * Contract for a user page: it supplies a user id as a long and receives the loaded UserInfo.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineView extends IBaseView {
    long getUser();
    void showResult(UserInfo userInfo);
}

/*
 * Contract for profile editing: sending updated fields, reloading the user by id, and uploading an
 * image file whose result comes back as a string.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateModel {
    public void updateInfo(RequestUserInfo requestUserInfo, OnLoadListener<Boolean> onLoadListener);
    public void loadUserInfo(long id, OnLoadListener<UserInfo> onLoadListener);
    public void uploadImage(String path, OnLoadListener<String> onLoadListener);
}

/*
 * Contract for sign-in and verification-code requests, both built from a parameter map and
 * answered through a listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginModel {
    public void load(Map<String, Object> maps, OnLoadListener<UserInfo> onLoadListener);
    public void getCode(Map<String, Object> maps, OnLoadListener<Boolean> onLoadListener);
}

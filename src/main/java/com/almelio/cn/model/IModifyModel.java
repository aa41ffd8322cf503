/*
 * Contract for a password-reset request and for sending a verification code, both built from a
 * parameter map.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;

import java.util.Map;

public interface IModifyModel {
    public void resetPost(Map<String, Object> maps, OnLoadListener<Boolean> onLoadListener);
    public void sendCode(Map<String, Object> maps, OnLoadListener<Boolean> onLoadListener);
}

/*
 * Contract for fetching the base-URL settings, with no input beyond the listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public interface ISplashModel {
    public void load(OnLoadListener<BaseUrlInfo> onLoadListener);
}

/*
 * Contract for fetching one user's profile by numeric id.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineModel {
    public void loadUser(long id,OnLoadListener<UserInfo> onLoadListener);
}

/*
 * View contract that receives the BaseUrlInfo loaded at startup.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public interface ISplashView extends IBaseView {

    void showResult(BaseUrlInfo baseUrlInfo);
}

/*
 * View contract that receives one BrandDetail to display, on top of IBaseView.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.BrandDetail;
import com.qh.scrblibrary.base.IBaseView;

public interface IBrandDetailView  extends IBaseView {
    void showDetail(BrandDetail brandDetail);
}

/*
 * Loads one BrandDetail from a page URL and reports it through the listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandDetail;

public interface IBrandDetailModel {
    void loadData(String url, OnLoadListener<BrandDetail> listener);
}

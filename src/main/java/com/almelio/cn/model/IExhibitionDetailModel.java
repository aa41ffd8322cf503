/*
 * Loads one ExhibitionDetailBean from a page URL and reports it through the given listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionDetailBean;

public interface IExhibitionDetailModel {
    void loadData(String url, OnLoadListener<ExhibitionDetailBean> loadListener);
}

/*
 * Contract for loading info entries from a page URL; InfoModel implements it by scraping that
 * page.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.InfoBean;

import java.util.List;

public interface IInfoModel {
    public void loadData(String url, OnLoadListener<List<InfoBean>> onLoadListener);
}

/*
 * Contract for loading exhibition entries from a URL and delivering them to a listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionBean;

import java.util.List;

public interface IExhibitionModel {
    public void loadData(String url, OnLoadListener<List<ExhibitionBean>> onLoadListener);
}

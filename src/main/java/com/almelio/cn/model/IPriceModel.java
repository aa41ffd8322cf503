/*
 * Contract for loading oil-price rows from a page URL into a listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.OilPriceInfo;

import java.util.List;

public interface IPriceModel {
    public void loadPrice(String url, OnLoadListener<List<OilPriceInfo>> onLoadListener);
}

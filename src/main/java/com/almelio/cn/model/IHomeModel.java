/*
 * Contract grouping five independent list loads (goods, exhibitions, brands, info items and oil
 * prices), each reporting through its own typed listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;

import java.util.List;

public interface IHomeModel {
    /**
     * Unlike the other loads it takes no URL, so an implementation must supply its own source.
     */
    public void loadGood(OnLoadListener<List<GoodsBean>> onLoadListener);
    public void loadExhibition(String url, OnLoadListener<List<ExhibitionBean>> onLoadListener);
    public void loadBrand(String url, OnLoadListener<List<BrandInfo>> onLoadListener);
    public void loadInfo(String url, OnLoadListener<List<InfoBean>> onLoadListener);
    public void loadPrice(String url, OnLoadListener<List<OilPriceInfo>> onLoadListener);
}

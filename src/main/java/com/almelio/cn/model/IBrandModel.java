/*
 * Loads a list of BrandInfo from a page URL and reports it through the listener.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;

import java.util.List;

public interface IBrandModel {
    void loadBrand(String url, OnLoadListener<List<BrandInfo>> listener);
}

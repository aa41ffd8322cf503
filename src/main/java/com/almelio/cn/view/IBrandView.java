/*
 * View contract that receives a list of BrandInfo entries to display.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.BrandInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IBrandView extends IBaseView {
    void resultBrand(List<BrandInfo> list);
}

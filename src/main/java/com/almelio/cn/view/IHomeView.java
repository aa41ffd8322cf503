/*
 * Home screen contract with five separate callbacks, one per content list: goods, brands, info
 * items, oil prices and exhibitions. Each one gets its list separately, so each section can be
 * filled on its own.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IHomeView extends IBaseView {
    void resultGood(List<GoodsBean> goodsBeans);
    void resultBrand(List<BrandInfo> brandInfos);
    void resultInfo(List<InfoBean> info);
    void resultPrice(List<OilPriceInfo> info);
    void resultExhibition(List<ExhibitionBean> info);
}

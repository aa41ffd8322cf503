/*
 * View contract that is given a list of OilPriceInfo entries to display.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.OilPriceInfo;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IPriceView extends IBaseView {
    void showData(List<OilPriceInfo> list);
}

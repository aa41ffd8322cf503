/*
 * View contract that is given a list of InfoBean items to display.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.InfoBean;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IOilInfoView extends IBaseView {
    void showData(List<InfoBean> list);
}

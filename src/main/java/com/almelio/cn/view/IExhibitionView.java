/*
 * View contract that is handed the list of ExhibitionBean items to show.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.ExhibitionBean;
import com.qh.scrblibrary.base.IBaseView;

import java.util.List;

public interface IExhibitionView extends IBaseView {
    void showData(List<ExhibitionBean> list);

}

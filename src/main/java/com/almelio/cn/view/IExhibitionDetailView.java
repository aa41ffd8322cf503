/*
 * View contract that is handed a single ExhibitionDetailBean to show.
 */
package com.almelio.cn.view;

import com.almelio.cn.entity.ExhibitionDetailBean;
import com.qh.scrblibrary.base.IBaseView;

public interface IExhibitionDetailView extends IBaseView {
    void showData(ExhibitionDetailBean bean);
}

/*
 * Sends the query value to an ExhibitionModel and returns either the exhibition list through
 * showData or the status through showError. The view is checked twice: before the request is made,
 * and again inside each callback, because it may be gone by the time the response comes back.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.model.ExhibitionModel;
import com.almelio.cn.model.IExhibitionModel;
import com.almelio.cn.view.IExhibitionView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

/**
 * Same exhibition loading as ExhibitionPresenter but without the lifecycle flag. Both callbacks
 * forward to the view while it is still referenced.
 */
public class ExhibitionPresenters<T extends IExhibitionView> extends BasePresenter {

    /**
     * Created with the presenter, so the null test in loadData passes as long as this field is not
     * reassigned.
     */
    private IExhibitionModel iExhibitionModel = new ExhibitionModel();

    /**
     * Without a view at call time the model is never asked.
     */
    public void loadData(String value) {
        if (baseView.get() != null && iExhibitionModel != null) {
            iExhibitionModel.loadData(value, new OnLoadListener<List<ExhibitionBean>>() {
                @Override
                public void onComplete(List<ExhibitionBean> exhibitions) {
                    // Reads the view afresh at callback time rather than reusing the earlier
                    // lookup.
                    if (baseView.get() != null) {
                        ((IExhibitionView) baseView.get()).showData(exhibitions);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IExhibitionView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

/*
 * Loads a list of exhibitions for an IExhibitionView from an ExhibitionModel, using the given
 * value as the query. onCreate clears isFinish and onDestroy sets it. The two listener callbacks
 * consult the flag before calling showData or showError, so results that arrive after destruction
 * are ignored.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.model.ExhibitionModel;
import com.almelio.cn.model.IExhibitionModel;
import com.almelio.cn.view.IExhibitionView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class ExhibitionPresenter<T extends IExhibitionView> extends BasePresenter {

    private IExhibitionModel iExhibitionModel = new ExhibitionModel();
    /**
     * Shared between the lifecycle overrides, which write it, and every listener created by
     * loadData, which reads it.
     */
    private boolean isFinish = false;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        isFinish = false;
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        isFinish = true;
    }

    /**
     * Does nothing unless a view is attached when called. Each call creates its own listener, so
     * overlapping calls each report separately.
     */
    public void loadData(String value) {
        if (baseView.get() != null && iExhibitionModel != null) {
            iExhibitionModel.loadData(value, new OnLoadListener<List<ExhibitionBean>>() {
                @Override
                public void onComplete(List<ExhibitionBean> exhibitions) {
                    if (!isFinish) {
                        ((IExhibitionView) baseView.get()).showData(exhibitions);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IExhibitionView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

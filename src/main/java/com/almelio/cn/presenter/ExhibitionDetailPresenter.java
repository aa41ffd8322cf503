/*
 * Requests one exhibition's detail by id from an ExhibitionDetailModel and shows either the bean
 * or the error status on an IExhibitionDetailView. onCreate clears isFinish and onDestroy sets it.
 * Both callbacks check the flag, so a reply that lands after the owner is destroyed is discarded
 * rather than shown.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionDetailBean;
import com.almelio.cn.model.ExhibitionDetailModel;
import com.almelio.cn.model.IExhibitionDetailModel;
import com.almelio.cn.view.IExhibitionDetailView;
import com.qh.scrblibrary.base.BasePresenter;

public class ExhibitionDetailPresenter<T extends IExhibitionDetailView> extends BasePresenter {

    private IExhibitionDetailModel iExhibitionDetailModel = new ExhibitionDetailModel();
    /**
     * True only between onDestroy and the next onCreate. While it is true, both callbacks do
     * nothing.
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
     * Exits without a request when no view is attached. A successful reply goes to showData and a
     * failure to showError, never both for one call.
     */
    public void loadData(String id) {
        if (baseView.get() != null && iExhibitionDetailModel != null) {
            iExhibitionDetailModel.loadData(id, new OnLoadListener<ExhibitionDetailBean>() {
                @Override
                public void onComplete(ExhibitionDetailBean detailBean) {
                    if (!isFinish) {
                        ((IExhibitionDetailView) baseView.get()).showData(detailBean);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IExhibitionDetailView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

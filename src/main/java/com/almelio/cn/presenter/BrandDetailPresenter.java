/*
 * Fetches the detail of one brand by id through a BrandDetailModel and passes the result or the
 * error status to an IBrandDetailView. The lifecycle overrides keep isFinish in step with the
 * owner: onCreate clears it and onDestroy sets it. The listener in loadData reads the flag when
 * the response arrives, so a reply after destruction is dropped.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandDetail;
import com.almelio.cn.model.BrandDetailModel;
import com.almelio.cn.model.IBrandDetailModel;
import com.almelio.cn.view.IBrandDetailView;
import com.qh.scrblibrary.base.BasePresenter;

public class BrandDetailPresenter<T extends IBrandDetailView> extends BasePresenter {

    private IBrandDetailModel iBrandDetailModel = new BrandDetailModel();
    /**
     * Stays false from onCreate to onDestroy. It is read only inside the listener, which may run
     * long after loadData has returned.
     */
    private boolean isFinish = false;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Cleared again so that the same instance forwards results once more after a new create.
        isFinish = false;
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        isFinish = true;
    }

    /**
     * No request is made when no view is attached at call time. The id goes to the model
     * unchanged.
     */
    public void loadData(String id) {
        if (baseView.get() != null && iBrandDetailModel != null) {
            iBrandDetailModel.loadData(id, new OnLoadListener<BrandDetail>() {
                @Override
                public void onComplete(BrandDetail brandDetail) {
                    if (!isFinish) {
                        ((IBrandDetailView) baseView.get()).showDetail(brandDetail);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IBrandDetailView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

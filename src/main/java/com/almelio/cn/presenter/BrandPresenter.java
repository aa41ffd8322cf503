/*
 * Loads a brand list for an IBrandView through a BrandModel, passing the query value straight
 * through. isFinish mirrors the owner's lifecycle: onDestroy sets it and onCreate clears it. Both
 * listener callbacks check the flag, so a list or error that arrives after destruction never
 * reaches the view.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.model.BrandModel;
import com.almelio.cn.model.IBrandModel;
import com.almelio.cn.view.IBrandView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class BrandPresenter<T extends IBrandView> extends BasePresenter {

    private IBrandModel iBrandModel = new BrandModel();
    /**
     * Written only by the two lifecycle overrides and read only by the callbacks in loadBrand.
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
     * The request is skipped entirely when no view is attached. Once it is sent, delivery depends
     * only on isFinish at callback time.
     */
    public void loadBrand(String value) {
        if (baseView.get() != null && iBrandModel != null) {
            iBrandModel.loadBrand(value, new OnLoadListener<List<BrandInfo>>() {
                @Override
                public void onComplete(List<BrandInfo> result) {
                    if (!isFinish) {
                        ((IBrandView) baseView.get()).resultBrand(result);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IBrandView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

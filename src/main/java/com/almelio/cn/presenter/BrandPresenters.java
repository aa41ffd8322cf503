package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.model.BrandModel;
import com.almelio.cn.model.IBrandModel;
import com.almelio.cn.view.IBrandView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

/**
 * Same brand loading as BrandPresenter but with no lifecycle flag. Callbacks forward to the view
 * while it is still referenced, even after the owner is destroyed.
 */
public class BrandPresenters<T extends IBrandView> extends BasePresenter {

    private IBrandModel iBrandModel = new BrandModel();

    public void loadBrand(String value) {
        // The request is skipped when the view is no longer referenced.
        if (baseView.get() != null && iBrandModel != null) {
            iBrandModel.loadBrand(value, new OnLoadListener<List<BrandInfo>>() {
                @Override
                public void onComplete(List<BrandInfo> result) {
                    if (baseView.get() != null) {
                        ((IBrandView) baseView.get()).resultBrand(result);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IBrandView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

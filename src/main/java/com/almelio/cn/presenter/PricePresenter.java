/*
 * Loads oil prices for an IPriceView from a PriceModel, passing the given value through to the
 * model's loadPrice. onCreate clears isFinish and onDestroy sets it. Both callbacks check the
 * flag, so a price list or error that arrives after the owner is destroyed is dropped.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.model.IPriceModel;
import com.almelio.cn.model.PriceModel;
import com.almelio.cn.view.IPriceView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class PricePresenter<T extends IPriceView> extends BasePresenter {

    private IPriceModel priceModel = new PriceModel();
    /**
     * Written by the lifecycle overrides and read only inside the listener created by loadData.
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
     * Named loadData here but calls the model's loadPrice. No request is made when no view is
     * attached at call time.
     */
    public void loadData(String value) {
        if (baseView.get() != null && priceModel != null) {
            priceModel.loadPrice(value, new OnLoadListener<List<OilPriceInfo>>() {
                @Override
                public void onComplete(List<OilPriceInfo> prices) {
                    if (!isFinish) {
                        ((IPriceView) baseView.get()).showData(prices);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IPriceView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

/*
 * Gathers the home screen's data through one HomeModel: info items by type, exhibitions, brands,
 * goods and oil prices. Each kind is routed back to its own result method on IHomeView. Apart from
 * the model, the presenter keeps no state between loaders, and every request gets its own
 * listener. All failures go to the same showError, so the status alone does not tell the view
 * which loader failed.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.model.HomeModel;
import com.almelio.cn.model.IHomeModel;
import com.almelio.cn.view.IHomeView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

/**
 * Drives the home screen with five independent loaders. None has a lifecycle flag, so each
 * callback forwards to the view whenever it arrives, as long as the view is still referenced.
 */
public class HomePresenter<T extends IHomeView> extends BasePresenter {
    /**
     * The single model behind all five loaders. It is created with the presenter and not replaced.
     */
    private IHomeModel iHomeModel = new HomeModel();

    /**
     * Passes the type to the model and delivers the matching info list to resultInfo. No request
     * is made without an attached view.
     */
    public void loadInfo(String type) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadInfo(type, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> infoBeans) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).resultInfo(infoBeans);
                    }
                }

                @Override
                public void onError(String status) {
                    // Errors from this loader share showError with the other four.
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }

    /**
     * Queries exhibitions by the given value and delivers them to resultExhibition. Each callback
     * reads the view again, so a view that is gone when the reply arrives is skipped.
     */
    public void loadExhibition(String value) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadExhibition(value, new OnLoadListener<List<ExhibitionBean>>() {

                @Override
                public void onComplete(List<ExhibitionBean> beans) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).resultExhibition(beans);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }

    /**
     * Queries brands by value and passes the list to resultBrand. It behaves the same as the other
     * loaders apart from the model call and the target method.
     */
    public void loadBrand(String value) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadBrand(value, new OnLoadListener<List<BrandInfo>>() {
                @Override
                public void onComplete(List<BrandInfo> brandInfos) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).resultBrand(brandInfos);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }

    /**
     * The only loader that takes no argument. The model decides what goods to fetch, and the list
     * goes to resultGood.
     */
    public void loadGood() {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadGood(new OnLoadListener<List<GoodsBean>>() {
                @Override
                public void onComplete(List<GoodsBean> beans) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).resultGood(beans);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }

    /**
     * Fetches oil prices for the given value and passes them to resultPrice. As with the others, a
     * failure only reaches the view through showError.
     */
    public void loadPrice(String value) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadPrice(value, new OnLoadListener<List<OilPriceInfo>>() {

                @Override
                public void onComplete(List<OilPriceInfo> prices) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).resultPrice(prices);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IHomeView) baseView.get()).showError(status);
                    }
                }
            });
        }

    }
}

/*
 * Fetches a list of info items by id from an InfoModel for an IOilInfoView. isFinish follows the
 * owner's lifecycle: onCreate clears it and onDestroy sets it. Each callback checks the flag, so
 * neither showData nor showError runs once the owner has been destroyed.
 */
package com.almelio.cn.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.model.IInfoModel;
import com.almelio.cn.model.InfoModel;
import com.almelio.cn.view.IOilInfoView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.List;

public class InfoPresenter<T extends IOilInfoView> extends BasePresenter {

    private IInfoModel iInfoModel = new InfoModel();
    /**
     * True only after onDestroy and until the next onCreate. It is the sole condition checked in
     * the callbacks.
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
     * Sends the id unchanged. Nothing is requested if no view is attached when called.
     */
    public void loadData(String id) {
        if (baseView.get() != null && iInfoModel != null) {
            iInfoModel.loadData(id, new OnLoadListener<List<InfoBean>>() {
                @Override
                public void onComplete(List<InfoBean> infoBeans) {
                    // A reply that arrives after destruction is discarded here.
                    if (!isFinish) {
                        ((IOilInfoView) baseView.get()).showData(infoBeans);
                    }
                }

                @Override
                public void onError(String status) {
                    if (!isFinish) {
                        ((IOilInfoView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

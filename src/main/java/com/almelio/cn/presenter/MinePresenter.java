/*
 * Loads user data for an IMineView through a MineModel. The input is whatever getUser returns from
 * the view at call time. The result goes to showResult and a failure to showError, each only if a
 * view is still present when the reply arrives.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.IMineModel;
import com.almelio.cn.model.MineModel;
import com.almelio.cn.view.IMineView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

/**
 * Loads the current user for an IMineView. Callbacks forward while the view is still referenced,
 * with no lifecycle check.
 */
public class MinePresenter<T extends IMineView> extends BasePresenter {

    /**
     * Created with the presenter and never replaced.
     */
    private IMineModel iMineModel = new MineModel();

    public void loadUser() {
        if (baseView.get() != null && iMineModel != null) {
            // getUser is read once, before the request. Later changes on the view do not affect a
            // request already in flight.
            iMineModel.loadUser(((IMineView) baseView.get()).getUser(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo result) {
                    if (baseView.get() != null) {
                        ((IMineView) baseView.get()).showResult(result);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IMineView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

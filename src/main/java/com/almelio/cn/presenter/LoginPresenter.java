/*
 * Drives two requests for an ILoginView: login, which sends the view's own parameter map, and
 * getCode, which builds a small request map from the view's phone number. login brackets its
 * request with a progress dialog. Both callbacks close the dialog before reporting, so it closes
 * on success and on failure alike.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.ILoginModel;
import com.almelio.cn.model.LoginModel;
import com.almelio.cn.view.ILoginView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles login and verification-code requests for an ILoginView. No lifecycle flag guards the
 * callbacks; they skip a view that is no longer referenced.
 */
public class LoginPresenter<T extends ILoginView> extends BasePresenter {

    private ILoginModel iLoginModel = new LoginModel();

    /**
     * The dialog is shown before the request starts, and only when a view is attached; otherwise
     * nothing happens at all.
     */
    public void login() {
        if (baseView.get() != null && iLoginModel != null) {
            ((ILoginView) baseView.get()).showDialogView();
            // The parameters come entirely from the view's getMap, read once at call time. This
            // presenter adds nothing to them.
            iLoginModel.load(((ILoginView) baseView.get()).getMap(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo result) {
                    // Dismissing before showResult means the dialog is already gone when the view
                    // reacts to the user data.
                    if (baseView.get() != null) {
                        ((ILoginView) baseView.get()).dismissDialogView();
                        ((ILoginView) baseView.get()).showResult(result);
                    }
                }

                // The dialog is closed on failure too, or it would stay up after an error.
                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((ILoginView) baseView.get()).dismissDialogView();
                        ((ILoginView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }


    /**
     * Sends no dialog. The map is assembled here, and its phone entry is read from the view when
     * the method is called.
     */
    public void getCode() {
        if (baseView.get() != null && iLoginModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((ILoginView) baseView.get()).phone());
            // Fixed values that are sent with every code request from this screen.
            map.put("type", 3);
            map.put("project", "aiyyb");
            iLoginModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if (baseView.get() != null) {
                        ((ILoginView) baseView.get()).resultSendCode(result);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((ILoginView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

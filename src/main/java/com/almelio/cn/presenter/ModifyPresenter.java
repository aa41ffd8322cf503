/*
 * Handles two requests for an IModifyView through a ModifyModel, both built from maps filled with
 * values read off the view. resetPost shows a progress dialog first and closes it in either
 * callback before reporting. sendCode runs without a dialog and reports only the Boolean outcome
 * or the error status.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.IModifyModel;
import com.almelio.cn.model.ModifyModel;
import com.almelio.cn.view.IModifyView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles password reset and code sending for an IModifyView. No lifecycle flag guards the
 * callbacks; they skip a view that is no longer referenced.
 */
public class ModifyPresenter<T extends IModifyView> extends BasePresenter {
    /**
     * Initialised at construction, so the null test in each method holds unless the field is
     * reassigned.
     */
    private IModifyModel iModifyModel = new ModifyModel();

    /**
     * The dialog appears before the request map is built, and only when a view is attached.
     */
    public void resetPost() {
        if (baseView.get() != null && iModifyModel != null) {
            ((IModifyView) baseView.get()).showDialogView();
            // Holds five entries: four are read from the view at this moment, and the project
            // value is fixed. Edits the user makes afterwards are not sent.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((IModifyView) baseView.get()).getPhone());
            map.put("newPassword", ((IModifyView) baseView.get()).getPassword());
            map.put("confirmPassword", ((IModifyView) baseView.get()).getConfirmPassword());
            map.put("code", ((IModifyView) baseView.get()).getCode());
            // The project value here differs from the one sent by sendCode in the same class.
            map.put("project", "BTC");
            iModifyModel.resetPost(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // Dismissing first leaves the screen without a dialog when modify receives the
                    // Boolean result.
                    if (baseView.get() != null) {
                        ((IModifyView) baseView.get()).dismissDialogView();
                        ((IModifyView) baseView.get()).modify(result);
                    }
                }

                // Also dismisses the dialog, so a failed reset does not leave it showing.
                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IModifyView) baseView.get()).dismissDialogView();
                        ((IModifyView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }


    /**
     * Needs only the phone number from the view. No dialog is shown, so the view handles any
     * progress state itself.
     */
    public void sendCode() {
        if (baseView.get() != null && iModifyModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((IModifyView) baseView.get()).getPhone());
            // A fixed type value, distinct from the 3 that LoginPresenter sends for its code
            // request.
            map.put("type", 2);
            map.put("project", "aiyyb");
            iModifyModel.sendCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if (baseView.get() != null) {
                        ((IModifyView) baseView.get()).resultCode(result);
                    }
                }

                @Override
                public void onError(String status) {
                    if (baseView.get() != null) {
                        ((IModifyView) baseView.get()).showError(status);
                    }
                }
            });
        }
    }
}

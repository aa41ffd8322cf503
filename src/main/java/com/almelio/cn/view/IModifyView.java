/*
 * Contract for a password change form: the view supplies phone, code and both passwords, and
 * receives dialog, code and modify results.
 */
package com.almelio.cn.view;

import com.qh.scrblibrary.base.IBaseView;

public interface IModifyView extends IBaseView {
    String getPhone();
    String getCode();
    String getPassword();
    String getConfirmPassword();
    void showDialogView();
    void dismissDialogView();
    void resultCode(Boolean isok);
    void modify(Boolean isok);
}

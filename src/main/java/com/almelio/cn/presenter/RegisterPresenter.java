/*
 * Registration screen presenter: it reads phone, password and code from the attached
 * IRegisterView, builds request maps, passes them to a RegisterModel and sends each OnLoadListener
 * answer back to the view. getCode requests a verification code, register creates the account, and
 * login submits the map the view provides. Each entry point and each callback first checks that
 * baseView.get() is non-null, so no result is delivered when that check fails. The type parameter
 * T is unused; view access goes through casts to IRegisterView.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.IRegisterModel;
import com.almelio.cn.model.RegisterModel;
import com.almelio.cn.view.IRegisterView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter<T extends IRegisterView> extends BasePresenter {
    private IRegisterModel iRegisterModel = new RegisterModel();

    /**
     * 获取验证码
     */
    public void getCode(){
        if (baseView.get()!=null&&iRegisterModel!=null){
            Map<String ,Object> map = new HashMap<>();
            map.put("phone",((IRegisterView)baseView.get()).getPhone());
            // Only phone comes from the view; type and project are fixed constants in this
            // request.
            map.put("type",1);
            map.put("project","aiyyb");
            iRegisterModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The view is checked again here because the answer arrives later, after the
                    // check made when the request was sent.
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).resultSendCode(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }

    /**
     * 注册
     */
    public void register(){
        if (baseView.get()!=null&&iRegisterModel!=null){
            ((IRegisterView)baseView.get()).showDialogView();
            Map<String ,Object> map = new HashMap<>();
            map.put("phone",((IRegisterView)baseView.get()).getPhone());
            map.put("password",((IRegisterView)baseView.get()).getPassword());
            // confirmPassword is filled from getPassword(), the same value sent as password, so
            // the two fields in this request are always equal.
            map.put("confirmPassword",((IRegisterView)baseView.get()).getPassword());
            map.put("code",((IRegisterView)baseView.get()).getCode());
            map.put("type",1);
            map.put("project","BTC");
            iRegisterModel.register(map, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo result) {
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).register(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).dismissDialogView();
                        ((IRegisterView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }

    /**
     * 登录
     */
    public void login(){
        if (baseView.get()!=null&&iRegisterModel!=null){
            // Unlike register, login takes its request map whole from getMap() and opens no dialog
            // here, yet both callbacks call dismissDialogView.
            iRegisterModel.login(((IRegisterView) baseView.get()).getMap(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo result) {
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).dismissDialogView();
                        ((IRegisterView)baseView.get()).loginResult(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IRegisterView)baseView.get()).dismissDialogView();
                        ((IRegisterView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }
}

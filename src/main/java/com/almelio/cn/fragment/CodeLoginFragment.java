/*
 * Logs a user in with a phone number and a verification code. Clicks on the two buttons are
 * checked locally and then handed to the presenter. The presenter reads the inputs back through
 * getMap and phone, and reports through resultSendCode, showResult, showError and the dialog
 * callbacks. On a successful login the user is saved and a refresh event is posted. The hosting
 * activity is then closed, after either starting the main screen or returning an OK result,
 * depending on a flag read when the view is created.
 */
package com.almelio.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.almelio.cn.MainActivity;
import com.almelio.cn.R;
import com.almelio.cn.presenter.LoginPresenter;
import com.almelio.cn.view.ILoginView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.CountDownTimerView;
import com.qh.scrblibrary.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CodeLoginFragment extends BaseFragment<LoginPresenter, ILoginView> implements ILoginView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_get_code)
    CountDownTimerView btnGetCode;
    /**
     * When true, a successful login starts MainActivity instead of returning RESULT_OK to the
     * caller; in both cases the activity is finished.
     */
    private boolean isOutLogin = false;

    public CodeLoginFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoadShow() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flag is read before the base class builds the view, so it is set before any click
        // can lead to showResult.
        isOutLogin = UserInfoManager.getInstance().getIsOut();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter<>();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login})
    protected void setOnClick(View view) {
        // Requesting a code needs a non-empty phone that also passes the mobile-number check,
        // while login only needs both fields filled.
        if (view.getId() == R.id.btn_get_code) {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                showToast("请输入手机号");
            } else if (!StringUtil.isMobile(etPhone.getText().toString())) {
                showToast("请输入正确的手机号");
            } else
                presenter.getCode();
        } else if (view.getId() == R.id.btn_login) {
            if (checkData()) {
                presenter.login();
            }
        }
    }


    /**
     * Toasts and returns false at the first empty field, phone before code; the phone's format is
     * not checked here.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        // The entered code is sent under the password key, with a fixed type of 2 and a fixed
        // project alongside it.
        map.put("password", etCode.getText().toString());
        map.put("type", 2);
        map.put("project", "BTC");
        return map;
    }

    @Override
    public String phone() {
        return etPhone.getText().toString();
    }

    @Override
    public void showResult(UserInfo result) {
        // A null result leaves the screen open and saves nothing.
        if (result != null) {
            UserInfoManager.getInstance().saveUserInfo(result);
            // The event is posted only after the user is saved, so subscribers that read the user
            // store see the new user.
            EventBus.getDefault().post(new RefreshEvent(true));
            if (isOutLogin) {
                gotoActivity(MainActivity.class);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
    }

    @Override
    public void resultSendCode(boolean result) {
        if (result) {
            // The 60-second countdown starts only when the presenter reports the code as sent; a
            // false result does nothing here.
            btnGetCode.startCount(60);
            showToast("验证码已发送，请注意查收！");
        }

    }

    @Override
    public void showDialogView() {
        showProgressDialog();
    }

    @Override
    public void dismissDialogView() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_code_login;
    }
}

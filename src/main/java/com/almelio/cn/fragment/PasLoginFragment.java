/*
 * Handles account-and-password login for a login screen. Tapping login first checks that both
 * fields are filled in, then LoginPresenter runs the request, reading its input through getMap and
 * phone and reporting back through showResult or showError. On success the user is stored, a
 * RefreshEvent is posted so MineFragment reloads, and the host activity finishes. Where it goes
 * next depends on the "out" flag that MineFragment sets before opening the login screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almelio.cn.MainActivity;
import com.almelio.cn.R;
import com.almelio.cn.activity.ForgetPasswordActivity;
import com.almelio.cn.activity.RegisterActivity;
import com.almelio.cn.presenter.LoginPresenter;
import com.almelio.cn.view.ILoginView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PasLoginFragment extends BaseFragment<LoginPresenter, ILoginView> implements ILoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_to_register)
    LinearLayout llToRegister;
    /**
     * Copied from UserInfoManager each time the view is created; true means the user logged out
     * and the old task was cleared, so a successful login must start MainActivity itself.
     */
    private boolean isOutLogin = false;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pas_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isOutLogin = UserInfoManager.getInstance().getIsOut();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoadShow() {

    }

    @OnClick({R.id.btn_login, R.id.ll_to_register, R.id.tv_forget_password})
    protected void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (checkData()) {
                    presenter.login();
                }
                break;
            case R.id.ll_to_register:
                gotoActivity(RegisterActivity.class);
                // Finishing the host removes the login screen from the back stack, so Back from
                // registration does not return to it.
                getActivity().finish();
                break;
            case R.id.tv_forget_password:
                gotoActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    private boolean checkData() {
        // Only empty text is rejected; a value of spaces, such as "  ", passes and is sent as it
        // stands. The account is checked before the password, so only one toast shows.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Map<String, Object> getMap() {
        // A new map is built on each call from the current field text, untrimmed, with a constant
        // type of 1 and a project value of "BTC".
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("password", etPassword.getText().toString());
        map.put("type", 1);
        map.put("project", "BTC");
        return map;
    }

    @Override
    public String phone() {
        return etPhone.getText().toString();
    }


    @Override
    public void showResult(UserInfo user) {
        // A null user does nothing: no event, no result and the screen stays open.
        if (user != null) {
            // The user is saved before the event is posted, so MineFragment's reload sees the new
            // login state.
            UserInfoManager.getInstance().saveUserInfo(user);
            EventBus.getDefault().post(new RefreshEvent(true));
            // When not coming from a logout, RESULT_OK goes back to the activity that started the
            // login for a result, which is MineFragment's name tap with request code 102.
            if (isOutLogin) {
                gotoActivity(MainActivity.class);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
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
    public void resultSendCode(boolean isSuccess) {

    }
}

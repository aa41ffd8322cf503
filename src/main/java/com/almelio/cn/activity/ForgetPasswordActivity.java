/*
 * Lets a user reset a password by phone. The get-code button validates the phone number and asks
 * the presenter to send a code, and the confirm button checks that all four fields are filled
 * before asking it to reset. The activity implements IModifyView: it exposes the form through
 * getters and receives results through modify, resultCode and the dialog and error callbacks.
 * createPresenter supplies the ModifyPresenter that setOnClick calls.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almelio.cn.R;
import com.almelio.cn.presenter.ModifyPresenter;
import com.almelio.cn.view.IModifyView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.util.CountDownTimerView;
import com.qh.scrblibrary.util.StringUtil;

public class ForgetPasswordActivity extends BaseActivity<ModifyPresenter,IModifyView> implements IModifyView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_get_code)
    CountDownTimerView btnGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected ModifyPresenter createPresenter() {
        return new ModifyPresenter<IModifyView>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false).init();
        tvBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Receives clicks from both buttons through the view binding; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_get_code})
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // An empty phone and a malformed one get different toasts. Only a number that
                // StringUtil.isMobile accepts reaches sendCode.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!StringUtil.isMobile(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    presenter.sendCode();
                }
                break;
            case R.id.btn_confirm:
                if (checkData()) {
                    presenter.resetPost();
                }
                break;
        }
    }

    /**
     * Checks the four fields in screen order and stops at the first empty one. With phone and code
     * filled but both passwords empty, only the password prompt shows. Only emptiness is tested
     * here.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入账号");
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
        }else if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            showToast("请再次输入密码");
        }else {
            return true;
        }
        return false;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public void modify(Boolean aBoolean) {
        // A false result does nothing here, and the screen stays open.
        if (aBoolean){
            showToast("修改成功");
            finish();
        }
    }

    @Override
    public void resultCode(Boolean aBoolean) {
        if (aBoolean){
            // The count starts only after a successful send, with 60 passed to btnGetCode.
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
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }
}

/*
 * Collects phone, code and password for RegisterPresenter, and the view interface getters and
 * getMap expose them. There are three steps. Get code checks the phone and asks for an SMS, and a
 * true result starts a 60 count on the button. Register checks the form and calls register; its
 * callback starts login. A non-null login result saves the user, posts a RefreshEvent and replaces
 * this screen with MainActivity. The presenter drives the progress dialog through showDialogView
 * and dismissDialogView and reports failures through showError.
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

import com.almelio.cn.MainActivity;
import com.almelio.cn.R;
import com.almelio.cn.presenter.RegisterPresenter;
import com.almelio.cn.view.IRegisterView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.CountDownTimerView;
import com.qh.scrblibrary.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Register with phone, SMS code and password, then log in with the same phone and password.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, IRegisterView> implements IRegisterView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_get_code)
    CountDownTimerView btnGetCode;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter<IRegisterView>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("注册");
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Both buttons are routed here, and the view id picks the action.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_register})
    protected void setOnClick(View view) {
        if (view.getId() == R.id.btn_get_code) {
            // Same phone checks as the login screens.
            if (TextUtils.isEmpty(getPhone())) {
                showToast("请输入手机号");
            } else if (!StringUtil.isMobile(getPhone())) {
                showToast("请输入正确的手机号");
            } else {
                presenter.getCode();
            }
        } else if (view.getId() == R.id.btn_register) {
            if (checkData()) {
                presenter.register();
            }
        }
    }

    /**
     * Checks only that each field is non-empty, in the order phone, code, password, and shows a
     * toast for the first one missing. The phone format is checked only by the code button.
     * Returns true when all three are filled.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(getPhone())) {
            showToast("请输入账号");
        } else if (TextUtils.isEmpty(getCode())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast("请输入密码");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public String getPhone() {
        // The text is returned untrimmed, so leading or trailing spaces are part of the value.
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

    /**
     * Password login request, as PasLoginFragment sends it.
     */
    @Override
    public Map<String, Object> getMap() {
        // A new map is built on each call; type is fixed at 1 and project at BTC.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", getPhone());
        map.put("password", getPassword());
        map.put("type", 1);
        map.put("project", "BTC");
        return map;
    }

    @Override
    public void register(UserInfo userInfo) {
        // Registered: log in with the same phone and password. The dialog stays up until then.
        presenter.login();
    }

    @Override
    public void loginResult(UserInfo userInfo) {
        // A null result changes nothing and keeps this screen open.
        if (userInfo != null) {
            // The user is saved before the event is posted, so handlers of RefreshEvent that read
            // UserInfoManager find the new user.
            UserInfoManager.getInstance().saveUserInfo(userInfo);
            EventBus.getDefault().post(new RefreshEvent(true));
            gotoActivity(MainActivity.class);
            // finish after starting MainActivity takes the register screen off the back stack.
            finish();
        }
    }

    @Override
    public void resultSendCode(boolean result) {
        // The code answer may come on a network thread.
        runOnUiThread(() -> {
            // Only a true result starts the 60 count and shows the toast; false changes nothing on
            // screen.
            if (result) {
                btnGetCode.startCount(60);
                showToast("验证码已发送，请注意查收！");
            }
        });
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
        // Failures from any step end here as a toast.
        showToast(msg);
    }
}

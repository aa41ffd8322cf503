/*
 * Runs RegisterActivity and ForgetPasswordActivity through their forms, finding fields through the
 * whole window and reading the verification code for the phone from StubServerProcess. The refusal
 * tests fill one field at a time, so each expect shows which check fires next once the earlier
 * ones pass. The reset test then confirms the change through LoginActivity's password tab.
 */
package com.almelio.cn;

import static com.almelio.cn.LoginTest.expect;
import static com.almelio.cn.LoginTest.newUser;
import static com.almelio.cn.LoginTest.phone;
import static com.almelio.cn.LoginTest.set;
import static com.almelio.cn.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.almelio.cn.activity.ForgetPasswordActivity;
import com.almelio.cn.activity.LoginActivity;
import com.almelio.cn.activity.RegisterActivity;
import com.qh.scrblibrary.common.UserInfoManager;

import org.junit.Test;

/** Jobs 18 (register) and 19 (reset password), with their checks and the server's refusals. */
public class RegisterAndResetTest extends AppTestBase {

    /** Job 18: code with its count-down, register, the screen's own login; the user is kept and the main screen opens. */
    @Test
    public void registerLogsInAndOpensMain() {
        String phone = phone();
        RegisterActivity reg = start(RegisterActivity.class);
        View root = root(reg);
        set(root, R.id.et_phone, phone);
        expect(root, R.id.btn_get_code, "验证码已发送，请注意查收！");
        // Right after a code is sent, the button shows the count-down starting at 60s.
        assertEquals("60s", text(reg, R.id.btn_get_code));
        set(root, R.id.et_code, StubServerProcess.lastCode(phone));
        set(root, R.id.et_password, "pw123");
        tap(root, R.id.btn_register);
        // The register screen signs the new user in itself and closes, starting MainActivity.
        waitFor("register to close", reg::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertEquals(phone, UserInfoManager.getInstance().getUserInfo().getPhone());
    }

    /** The register form's checks in order, then a taken phone and a wrong code; nobody is logged in. */
    @Test
    public void registerChecksAndRefusals() throws Exception {
        String taken = phone();
        newUser(taken, "pw");
        RegisterActivity reg = start(RegisterActivity.class);
        View root = root(reg);
        // The code button checks the phone alone; the register button checks account, code and
        // password in that order, and only then asks the server.
        expect(root, R.id.btn_get_code, "请输入手机号");
        expect(root, R.id.btn_register, "请输入账号");
        set(root, R.id.et_phone, taken);
        expect(root, R.id.btn_register, "请输入验证码");
        set(root, R.id.et_code, "1");
        expect(root, R.id.btn_register, "请输入密码");
        set(root, R.id.et_password, "pw");
        // The taken phone is refused with 已注册 even though the code 1 was never sent; with a fresh
        // phone the same code is refused as wrong.
        expect(root, R.id.btn_register, "该手机号已注册");
        set(root, R.id.et_phone, phone());
        expect(root, R.id.btn_register, "验证码错误");
        assertFalse(reg.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    /** Job 19: code, new password twice, 修改成功 and close; then the old password fails and the new one logs in. */
    @Test
    public void resetPasswordThenLoginWithIt() throws Exception {
        String phone = phone();
        newUser(phone, "old");
        ForgetPasswordActivity reset = start(ForgetPasswordActivity.class);
        View root = root(reset);
        set(root, R.id.et_phone, phone);
        expect(root, R.id.btn_get_code, "验证码已发送，请注意查收！");
        set(root, R.id.et_code, StubServerProcess.lastCode(phone));
        set(root, R.id.et_password, "new1");
        set(root, R.id.et_confirm_password, "new1");
        expect(root, R.id.btn_confirm, "修改成功");
        // Success closes the reset screen; the refusals in the next test leave it open.
        assertTrue(reset.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        View pas = LoginTest.passwordTab(login);
        set(pas, R.id.et_phone, phone);
        set(pas, R.id.et_password, "old");
        // The old password is refused, so the reset replaced it.
        expect(pas, R.id.btn_login, "密码错误");
        set(pas, R.id.et_password, "new1");
        tap(pas, R.id.btn_login);
        waitFor("login to close", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** Reset refusals: missing confirmation, passwords that differ, an unknown phone; the screen stays. */
    @Test
    public void resetChecksAndRefusals() throws Exception {
        String phone = phone();
        newUser(phone, "old");
        ForgetPasswordActivity reset = start(ForgetPasswordActivity.class);
        View root = root(reset);
        set(root, R.id.et_phone, "1380013800");
        // Ten digits: the phone's format is checked before any code is requested.
        expect(root, R.id.btn_get_code, "请输入正确的手机号");
        set(root, R.id.et_phone, phone);
        set(root, R.id.et_code, "1");
        set(root, R.id.et_password, "a1");
        expect(root, R.id.btn_confirm, "请再次输入密码");
        set(root, R.id.et_confirm_password, "b2");
        expect(root, R.id.btn_confirm, "两次密码不一致");
        set(root, R.id.et_confirm_password, "a1");
        set(root, R.id.et_phone, phone());
        // With matching passwords, a phone the server does not know is refused even with the code
        // 1.
        expect(root, R.id.btn_confirm, "用户不存在");
        assertFalse(reset.isFinishing());
    }

    private static View root(Activity activity) {
        // The decor view spans the whole window, so set, tap and expect find fields wherever the
        // layout puts them.
        return activity.getWindow().getDecorView();
    }
}

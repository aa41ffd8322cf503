/*
 * Robolectric tests cover logging in by SMS code and by password, the login screen's checks and
 * links, and logging out from the My tab, against a stub server reached over real HTTP. Users are
 * created on that server directly through post before a screen opens, and codes are read back with
 * StubServerProcess.lastCode, so no test needs a real SMS. The static helpers at the end drive
 * taps, text and tabs, and some of them are also imported by other test classes. Each test takes a
 * phone number made from the clock, so users registered by earlier tests don't clash.
 */
package com.almelio.cn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almelio.cn.activity.AgreementActivity;
import com.almelio.cn.activity.ForgetPasswordActivity;
import com.almelio.cn.activity.LoginActivity;
import com.almelio.cn.activity.PrivacyActivity;
import com.almelio.cn.activity.RegisterActivity;
import com.almelio.cn.fragment.CodeLoginFragment;
import com.almelio.cn.fragment.MineFragment;
import com.almelio.cn.fragment.PasLoginFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.OutLoginDialog;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17 (log in by SMS code, by password) and the login checks. */
public class LoginTest extends AppTestBase {

    /** Job 16 as the My tab reaches it: 马上登录, code sent with its count-down, login, the tab shows the user. */
    @Test
    public void codeLoginFromMyTab() throws Exception {
        String phone = phone();
        newUser(phone, "pw");
        // setup runs the main screen through to resumed; the controller is kept so it can be
        // destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_mine);
        View mine = view(main.get(), MineFragment.class);
        assertEquals("马上登录", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        tap(mine, R.id.tv_name);
        // The login screen is started by hand with the intent the tab asked for.
        LoginActivity login = start(LoginActivity.class, nextStarted(main.get()));
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_get_code);
        waitForToast("验证码已发送，请注意查收！");
        // Right after sending, the button shows the 60 s count-down and is disabled, so it can't
        // resend.
        assertEquals("60s", text(login, R.id.btn_get_code));
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
        // lastCode reads the code the stub server issued for this phone.
        type(login, R.id.et_code, StubServerProcess.lastCode(phone));
        click(login, R.id.btn_login);
        waitFor("login to close", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, UserInfoManager.getInstance().getUserInfo().getPhone());
        TextView name = mine.findViewById(R.id.tv_name);
        // The tab shows 用户 and the last four digits: for 13012345678, substring(7) is 5678.
        waitFor("the tab to reload the user", () -> name.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals("这个人太懒了，什么也没留下...", ((TextView) mine.findViewById(R.id.tv_signature)).getText().toString());
        main.destroy();
    }

    /** Job 16 after the screen turns: its restored code form is the only one shown, then the password tab's. */
    @Test
    public void loginFormsAfterARecreate() {
        // recreate rebuilds the screen with its saved state, so restored fragments come back;
        // forms must still find exactly one visible form.
        LoginActivity turned = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(CodeLoginFragment.class), forms(turned));
        passwordTab(turned);
        assertEquals(List.of(PasLoginFragment.class), forms(turned));
    }

    /** Job 17 after a log out (job 20): cancel keeps the user; confirm clears it and opens login; a password login reopens the main screen. */
    @Test
    public void logOutThenPasswordLoginReopensMain() throws Exception {
        String phone = phone();
        // signIn from the base class logs the new user in before the main screen is built, so the
        // My tab starts logged in.
        signIn(newUser(phone, "secret"), phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_mine);
        View mine = view(main.get(), MineFragment.class);
        tap(mine, R.id.tv_out_login);
        OutLoginDialog dialog = (OutLoginDialog) ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and leave the user logged in.
        tap(dialog.getWindow().getDecorView(), R.id.scrb_btn_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(UserInfoManager.getInstance().isLogin());
        tap(mine, R.id.tv_out_login);
        dialog = (OutLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), R.id.scrb_btn_confirm);
        assertFalse(dialog.isShowing());
        assertFalse(UserInfoManager.getInstance().isLogin());
        Intent next = nextStarted(main.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the login screen replaces the whole task, main screen included.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        main.destroy();

        LoginActivity login = start(LoginActivity.class, next);
        View pas = passwordTab(login);
        set(pas, R.id.et_phone, phone);
        set(pas, R.id.et_password, "secret");
        // After a log out, the password login opens the main screen again.
        tap(pas, R.id.btn_login);
        waitFor("login to close", login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(phone, UserInfoManager.getInstance().getUserInfo().getPhone());
    }

    /** The phone and field checks of both tabs, and the server's refusals shown as toasts; the screen stays. */
    @Test
    public void loginChecksAndRefusals() throws Exception {
        String phone = phone();
        newUser(phone, "right");
        LoginActivity login = start(LoginActivity.class);
        View code = view(login, CodeLoginFragment.class);
        // Checks run in order: empty phone, bad phone, then the code.
        expect(code, R.id.btn_get_code, "请输入手机号");
        set(code, R.id.et_phone, "12345678901");
        // Eleven digits starting 12 are refused: length alone doesn't pass.
        expect(code, R.id.btn_get_code, "请输入正确的手机号");
        expect(code, R.id.btn_login, "请输入验证码");
        set(code, R.id.et_code, "1");
        set(code, R.id.et_phone, "");
        // With a code entered but no phone, login asks for the account first.
        expect(code, R.id.btn_login, "请输入账号");
        set(code, R.id.et_phone, phone);
        // A registered phone with the wrong code reaches the server, which refuses the code.
        expect(code, R.id.btn_login, "验证码错误");
        set(code, R.id.et_phone, phone());
        // A fresh phone() was never registered.
        expect(code, R.id.btn_login, "用户不存在");

        View pas = passwordTab(login);
        // Switching tabs hides the code form and shows the password form.
        assertFalse(code.isShown());
        assertTrue(pas.isShown());
        set(pas, R.id.et_phone, phone);
        expect(pas, R.id.btn_login, "请输入密码");
        set(pas, R.id.et_password, "wrong");
        expect(pas, R.id.btn_login, "密码错误");
        // After every refusal the screen stays open and no one is logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    /** Job 17's links: agreement and privacy in the notice, forgot password, and register (which closes login). */
    @Test
    public void loginLinks() {
        LoginActivity login = start(LoginActivity.class);
        Spanned info = (Spanned) ((TextView) login.findViewById(R.id.tv_info)).getText();
        ClickableSpan[] spans = info.getSpans(0, info.length(), ClickableSpan.class);
        // Exactly two clickable spans, agreement then privacy, in that order.
        assertEquals(2, spans.length);
        Class<?>[] opens = {AgreementActivity.class, PrivacyActivity.class};
        String[] titles = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(titles[i], info.subSequence(info.getSpanStart(span), info.getSpanEnd(span)).toString());
            // The span's onClick is called directly with the notice view, since a tap on the
            // TextView doesn't reach it here.
            span.onClick(login.findViewById(R.id.tv_info));
            assertEquals(opens[i].getName(), nextStarted(login).getComponent().getClassName());
        }
        View pas = passwordTab(login);
        tap(pas, R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        tap(pas, R.id.ll_to_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Opening register also closes login.
        assertTrue(login.isFinishing());
    }

    // ---- helpers of the account tests

    static String phone() {
        // 13 then the last nine digits of nanoTime, zero-padded: nanoTime 5123456789 gives
        // 13123456789.
        return "13" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
    }

    /** Registers a user on the server as the register screen does (code, then register); returns its id. */
    static long newUser(String phone, String password) throws Exception {
        // sendCode first, so lastCode has a code for the register request.
        post("user/sendCode", "phone=" + phone);
        String answer = post("user/register", "phone=" + phone + "&password=" + password + "&confirmPassword="
                + password + "&code=" + StubServerProcess.lastCode(phone));
        // The new id is cut out of the JSON reply by regex; the reply is the failure message if it
        // has none.
        Matcher m = Pattern.compile("\"id\":(\\d+)").matcher(answer);
        assertTrue(answer, m.find());
        return Long.parseLong(m.group(1));
    }

    private static String post(String path, String form) throws Exception {
        // NO_PROXY sends the request straight to the stub server, bypassing any system proxy.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServerProcess.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(UTF_8));
        // Reading the input stream sends the form and reads the whole reply; an error status
        // throws an IOException here.
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /**
     * Returns the view of the first attached fragment of the class; with none, the test fails.
     */
    static View view(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The login forms shown. */
    private static List<Class<?>> forms(LoginActivity login) {
        // Only visible fragments in the form container count, so a hidden tab's form is left out.
        return login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_info && !f.isHidden()).map(Object::getClass).collect(Collectors.toList());
    }

    static View passwordTab(LoginActivity login) {
        tab(login, R.id.rb_psw_login);
        return view(login, PasLoginFragment.class);
    }

    /** Taps a radio button (its click checks it; it has no click listener, so click() won't do). */
    static void tab(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the view and runs what it posted (ButterKnife re-enables its clicks by a post). */
    static void tap(View root, int id) {
        // performClick is true only if a click listener ran, so a tap that reaches no listener
        // fails here.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text only; nothing is clicked or idled.
     */
    static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast it must bring. */
    static void expect(View root, int id, String toast) {
        // Clearing toasts first keeps an earlier toast with the same text from satisfying the
        // wait.
        ShadowToast.reset();
        tap(root, id);
        waitForToast(toast);
    }
}

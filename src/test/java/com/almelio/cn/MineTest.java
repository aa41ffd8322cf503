/*
 * Drives the My tab and the screens it opens under Robolectric, using LoginTest's static helpers
 * and the AppTestBase methods for steps and checks. One test signs in and edits the profile
 * through UpdateActivity, with a generated PNG as the picked picture. It then checks that the tab
 * shows the new values and that the avatar served from the head URL is byte for byte that PNG.
 * Another test checks the tab with nobody logged in. The third goes from the login prompt through
 * LoginActivity and hands its result back to MainActivity, which then opens the editor.
 */
package com.almelio.cn;

import static com.almelio.cn.LoginTest.expect;
import static com.almelio.cn.LoginTest.newUser;
import static com.almelio.cn.LoginTest.phone;
import static com.almelio.cn.LoginTest.set;
import static com.almelio.cn.LoginTest.tab;
import static com.almelio.cn.LoginTest.tap;
import static com.almelio.cn.LoginTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelio.cn.activity.AboutWeActivity;
import com.almelio.cn.activity.AgreementActivity;
import com.almelio.cn.activity.FeedBackActivity;
import com.almelio.cn.activity.LoginActivity;
import com.almelio.cn.activity.PrivacyActivity;
import com.almelio.cn.activity.UpdateActivity;
import com.almelio.cn.fragment.MineFragment;
import com.qh.scrblibrary.common.UserInfoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 20 (my page) and 21 (edit profile), and the login prompt of screens that need a user. */
public class MineTest extends AppTestBase {

    /** Job 21 from the My tab: the editor loads the user, uploads a picked picture, saves; the tab reloads them from the server. */
    @Test
    public void editProfileUploadsAvatarAndSaves() throws Exception {
        String phone = phone();
        signIn(newUser(phone, "pw"), phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_mine);
        View mine = view(main.get(), MineFragment.class);
        TextView name = mine.findViewById(R.id.tv_name);
        // The default nickname is 用户 followed by the phone from index 7 on; for an 11-digit phone
        // that is its last four digits.
        waitFor("the user", () -> name.getText().toString().equals("用户" + phone.substring(7)));
        tap(mine, R.id.tv_name);
        // Tapping the name makes MainActivity start UpdateActivity, and the editor is started here
        // from the very intent that was recorded.
        UpdateActivity update = start(UpdateActivity.class, nextStarted(main.get()));
        waitFor("the editor to load the user", () -> text(update, R.id.et_nick_name).equals("用户" + phone.substring(7)));

        // An 8 by 8 RGB PNG in a fresh temp directory serves as the picked picture; its bytes are
        // compared with the uploaded copy at the end.
        File png = new File(Files.createTempDirectory("pick").toFile(), "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        click(update, R.id.iv_avatar);
        Intent pick = nextStarted(update);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the pick result back as a gallery would, with a file URI to the PNG; the editor
        // then uploads it and shows it in the avatar view.
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the uploaded picture", () -> picture(update.findViewById(R.id.iv_avatar)));

        // An empty nickname is refused with a toast before any save is sent.
        type(update, R.id.et_nick_name, "");
        click(update, R.id.btn_save);
        assertEquals("请输入昵称", lastToast());
        type(update, R.id.et_nick_name, "老王");
        type(update, R.id.et_signature, "加满");
        click(update, R.id.btn_save);
        waitForToast("修改成功");
        // A successful save finishes the editor, while the tab, still alive inside main, reloads
        // the user.
        assertTrue(update.isFinishing());
        waitFor("the tab to reload", () -> name.getText().toString().equals("老王"));
        assertEquals("加满", ((TextView) mine.findViewById(R.id.tv_signature)).getText().toString());
        waitFor("the avatar", () -> picture(mine.findViewById(R.id.iv_avatar)));
        String head = UserInfoManager.getInstance().getUserInfo().getHead();
        // Proxy.NO_PROXY makes the fetch go straight to the head URL, ignoring any JVM-wide http
        // proxy setting; the served bytes must equal the picked file, so the upload kept it
        // unchanged.
        try (InputStream in = new URL(head).openConnection(Proxy.NO_PROXY).getInputStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        main.destroy();
    }

    /** Job 20 with nobody logged in: the login invitation, 当前未登录, the menu links and clear cache. */
    @Test
    public void myPageWithoutUser() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_mine);
        View mine = view(main.get(), MineFragment.class);
        assertEquals("点击登录 享受更多精彩信息", ((TextView) mine.findViewById(R.id.tv_signature)).getText().toString());
        expect(mine, R.id.tv_out_login, "当前未登录");
        // The two arrays are paired by index: each menu entry must start the activity at the same
        // position.
        int[] ids = {R.id.tv_feed_back, R.id.tv_agreement, R.id.tv_privacy, R.id.tv_about_we};
        Class<?>[] opens = {FeedBackActivity.class, AgreementActivity.class, PrivacyActivity.class, AboutWeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine, ids[i]);
            assertEquals(opens[i].getName(), nextStarted(main.get()).getComponent().getClassName());
        }
        tap(mine, R.id.tv_clear);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Advances the main looper's clock by 500 ms, running what was posted in that time; the
        // progress dialog must be gone by then and the 完成 toast shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(progress.isShowing());
        assertEquals("完成", lastToast());
        main.destroy();
    }

    /** A screen that needs a user (the avatar's editor) shows the login prompt; after the login it confirms, the screen opens. */
    @Test
    public void loginPromptThenTheScreenOpens() throws Exception {
        String phone = phone();
        // The account exists only on the server and nobody is signed in, so the avatar tap is met
        // with the prompt.
        newUser(phone, "pw");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_mine);
        tap(view(main.get(), MineFragment.class), R.id.iv_avatar);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("请先登录", shadowOf(prompt).getMessage().toString());
        // The positive button leads to LoginActivity; idling the looper lets any posted start run
        // before nextStarted reads it.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toLogin = nextStarted(main.get());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, toLogin);
        View pas = LoginTest.passwordTab(login);
        set(pas, R.id.et_phone, phone);
        set(pas, R.id.et_password, "pw");
        tap(pas, R.id.btn_login);
        waitFor("login to close", login::isFinishing);
        // Feeds the login's result code back to MainActivity under the same intent it sent, as the
        // framework would on return; that result is what makes it open UpdateActivity.
        shadowOf(main.get()).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpdateActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        main.destroy();
    }

    /** A loaded picture, cropped to the view, rather than the 96 px ic_user placeholder. */
    private static boolean picture(ImageView view) {
        // A null drawable gives false without reading its size; otherwise the image counts as
        // loaded only when its intrinsic width equals the laid-out width of the view.
        return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == view.getWidth();
    }
}

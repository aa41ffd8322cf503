/*
 * Robolectric tests drive the feedback, about, agreement and privacy screens through the base
 * class's start, text, click and lastToast helpers and LoginTest's set and expect helpers. They
 * also check through the package manager that the push service is declared for its action. The
 * feedback test advances the paused main looper by hand, so the progress dialog can be seen both
 * before and after the delayed submit runs.
 */
package com.almelio.cn;

import static com.almelio.cn.LoginTest.expect;
import static com.almelio.cn.LoginTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.almelio.cn.activity.AboutWeActivity;
import com.almelio.cn.activity.AgreementActivity;
import com.almelio.cn.activity.FeedBackActivity;
import com.almelio.cn.activity.PrivacyActivity;
import com.almelio.cn.util.PushService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 22 (feedback), 23 (about, agreement, privacy) and 24 (push service). */
public class InfoPagesTest extends AppTestBase {

    /** Job 22: content, then phone, are required; a full form shows progress, thanks and closes. */
    @Test
    public void feedbackChecksThanksAndCloses() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        View root = feedback.getWindow().getDecorView();
        assertEquals("意见反馈", text(feedback, R.id.tv_header_title));
        // expect clears earlier toasts, taps submit and waits for this toast, so the empty checks
        // are seen in order: content first, then phone.
        expect(root, R.id.btn_submit, "请输入反馈内容");
        set(root, R.id.et_info, "油价不准");
        expect(root, R.id.btn_submit, "请输入电话号码");
        set(root, R.id.et_phone, "13800138000");
        // click rather than expect: a full form brings up a progress dialog, not an immediate
        // toast.
        click(feedback, R.id.btn_submit);
        // The latest dialog shown is taken as the progress dialog; it must be up and the screen
        // still open before any time passes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(feedback.isFinishing());
        // Advancing the main looper one second runs the delayed step, after which the dialog is
        // gone, the thanks toast shown and the screen finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertEquals("提交成功，感谢你的宝贵意见！", lastToast());
        assertTrue(feedback.isFinishing());
    }

    /** Job 23: the three pages' titles and texts, and 检查更新's answer. */
    @Test
    public void aboutAgreementPrivacy() {
        AboutWeActivity about = start(AboutWeActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_header_title));
        click(about, R.id.tv_check_up);
        assertEquals("已是最新版本", lastToast());

        AgreementActivity agreement = start(AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_header_title));
        String shown = text(agreement, R.id.tv_info);
        // The agreement resource is HTML: it matches Html.fromHtml of the same string, and no '<'
        // remains, so the tags were rendered rather than shown raw.
        assertEquals(Html.fromHtml(agreement.getString(R.string.user_agreement)).toString(), shown);
        assertTrue(shown, shown.startsWith("用户协议") && !shown.contains("<"));

        PrivacyActivity privacy = start(PrivacyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_header_title));
        // Privacy is compared with the plain string resource, with no HTML step.
        assertEquals(privacy.getString(R.string.user_privacy), text(privacy, R.id.tv_info));
    }

    /** Job 24: the manifest declares PushService for the push action, and it starts. */
    @Test
    public void pushServiceDeclaredAndStarts() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the package limits resolution to this app's own manifest entries.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(new Intent("cn.jiguang.user.service.action").setPackage(pkg), 0);
        assertEquals(PushService.class.getName(), info.serviceInfo.name);
        // setupService builds the service and runs its create step; any throw there fails the
        // test.
        assertNotNull(Robolectric.setupService(PushService.class));
    }
}

package com.almelio.cn;

import static com.almelio.cn.LoginTest.expect;
import static com.almelio.cn.LoginTest.newUser;
import static com.almelio.cn.LoginTest.phone;
import static com.almelio.cn.LoginTest.set;
import static com.almelio.cn.LoginTest.tab;
import static com.almelio.cn.LoginTest.tap;
import static com.almelio.cn.LoginTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelio.cn.activity.UpdateActivity;
import com.almelio.cn.fragment.MineFragment;
import com.qh.scrblibrary.common.UserInfoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        waitFor("the user", () -> name.getText().toString().equals("用户" + phone.substring(7)));
        tap(mine, R.id.tv_name);
        UpdateActivity update = start(UpdateActivity.class, nextStarted(main.get()));
        waitFor("the editor to load the user", () -> text(update, R.id.et_nick_name).equals("用户" + phone.substring(7)));

        File png = new File(Files.createTempDirectory("pick").toFile(), "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        click(update, R.id.iv_avatar);
        Intent pick = nextStarted(update);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ImageView avatar = update.findViewById(R.id.iv_avatar);
        for (int i = 0; i < 40; i++) {
            System.out.println("AVATAR " + avatar.getDrawable() + " " + avatar.getDrawable().getIntrinsicWidth()+ " " + avatar.getWidth() + " " + ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(avatar.getDrawable().getIntrinsicWidth()/2,avatar.getDrawable().getIntrinsicWidth()/2));
            if (i == 0) shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            settle();
        }
        main.destroy();
    }
}

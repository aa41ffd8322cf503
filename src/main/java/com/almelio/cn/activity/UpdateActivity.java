/*
 * Lets the signed-in user edit avatar, nick name and signature. On create it asks
 * UpdateUserPresenter for the current user, whose head address, nick name and signature fill the
 * form. A tap on the avatar opens the system picker. The picked file's path is stored, the
 * presenter reads it through getImageUrl and uploads it, and resultImageUrl puts the returned
 * address into headUrl. Save asks the presenter to update; the presenter builds its request
 * through getRequest from the two text fields, the user id and headUrl. On success the screen
 * posts a RefreshEvent and closes.
 */
package com.almelio.cn.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almelio.cn.R;
import com.almelio.cn.presenter.UpdateUserPresenter;
import com.almelio.cn.view.IUpdateUserView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit profile: avatar (picked and uploaded), nick name and signature of the signed-in user.
 */
public class UpdateActivity extends BaseActivity<UpdateUserPresenter, IUpdateUserView> implements IUpdateUserView {
    /**
     * Request code of the picture picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_PICK = 101;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.btn_save)
    Button btnSave;

    // Path of the picked picture, and the address the server gave for it (or the old avatar).
    private String imagePath;
    /**
     * Stays null when no user info arrived and no upload finished, and the request then carries a
     * null head.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        initView();
        // Runs after the views are bound and initView has set up the header, so showUserInfo has
        // its fields to fill.
        presenter.loadUserInfo();
    }

    @Override
    protected UpdateUserPresenter createPresenter() {
        return new UpdateUserPresenter<IUpdateUserView>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("编辑资料");
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    @OnClick({R.id.iv_avatar, R.id.btn_save})
    protected void setOnClick(View view) {
        if (view.getId() == R.id.iv_avatar) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        } else if (view.getId() == R.id.btn_save) {
            // Only an empty nick name is refused; a name made of spaces is sent as typed.
            if (TextUtils.isEmpty(etNickName.getText().toString())) {
                showToast("请输入昵称");
            } else {
                presenter.updateInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves imagePath and the avatar unchanged.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imagePath = getPath(data.getData());
            // When no path could be found, nothing is uploaded and headUrl keeps its previous
            // value.
            if (imagePath != null) {
                presenter.uploadImage();
            }
        }
    }

    /**
     * File path of a picked picture: a file:// Uri's own path, else the MediaStore DATA column.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For any other scheme, the Uri is queried for one column; the result stays null when the
        // cursor is null or has no rows.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Once opened, the cursor is closed even when it had no rows.
            cursor.close();
        }
        return path;
    }

    private void showAvatar(String url) {
        // Circle crop, with ic_user as both placeholder and error image, so a failed load shows
        // the default user icon.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(this).load(url).apply(options).into(ivAvatar);
    }

    @Override
    public long userId() {
        return UserInfoManager.getInstance().getUserId();
    }

    @Override
    public RequestUserInfo getRequest() {
        RequestUserInfo request = new RequestUserInfo();
        // The id comes from UserInfoManager, not from the loaded profile.
        request.setUserId(userId());
        request.setNickName(etNickName.getText().toString());
        request.setSignature(etSignature.getText().toString());
        // The address of the last finished upload if there is one, otherwise the head from the
        // loaded profile.
        request.setHead(headUrl);
        return request;
    }

    @Override
    public void isUpOk(Boolean isOk) {
        // A null or false answer does nothing: no toast, and the screen stays open.
        if (isOk != null && isOk) {
            showToast("修改成功");
            // MineFragment reloads the user on this event.
            EventBus.getDefault().post(new RefreshEvent(true));
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null user leaves the form empty and headUrl null.
        if (userInfo == null) return;
        headUrl = userInfo.getHead();
        etNickName.setText(userInfo.getNickName());
        etSignature.setText(userInfo.getSignature());
        // An empty head address leaves the avatar view as the layout drew it.
        if (!TextUtils.isEmpty(headUrl)) {
            showAvatar(headUrl);
        }
    }

    @Override
    public void resultImageUrl(String url) {
        // The upload answers on a network thread.
        runOnUiThread(() -> {
            headUrl = url;
            showAvatar(url);
        });
    }

    @Override
    public String getImageUrl() {
        // Read by the presenter during uploadImage; onActivityResult sets this path just before
        // that call.
        return imagePath;
    }

    @Override
    public void showError(String msg) {
        // showToast already posts to the UI thread, so this may be called from any thread.
        showToast(msg);
    }
}

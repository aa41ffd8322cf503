/*
 * Shows the signed-in user's profile on the "mine" tab and routes its menu taps to the app's other
 * screens. When logged out it shows login prompts; when logged in, MinePresenter loads the user
 * and calls back showResult, which fills the name, signature and avatar through setUI and caches
 * the user in UserInfoManager. After a successful login elsewhere, a RefreshEvent arrives on the
 * main thread and triggers the same reload. Logging out clears the stored user, sets the "out"
 * flag and restarts LoginActivity in a fresh task; PasLoginFragment reads that flag to decide
 * where to go after the next login.
 */
package com.almelio.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.almelio.cn.R;
import com.almelio.cn.activity.AboutWeActivity;
import com.almelio.cn.activity.AgreementActivity;
import com.almelio.cn.activity.FeedBackActivity;
import com.almelio.cn.activity.LoginActivity;
import com.almelio.cn.activity.PrivacyActivity;
import com.almelio.cn.activity.UpdateActivity;
import com.almelio.cn.presenter.MinePresenter;
import com.almelio.cn.view.IMineView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter, IMineView> implements IMineView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    /**
     * Kept in a field so the anonymous confirm and cancel callbacks can dismiss the same instance;
     * showOutDialog replaces it with a new dialog on every tap.
     */
    private OutLoginDialog outLoginDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroyView. Without it, MessageEvent never
        // receives the RefreshEvent that PasLoginFragment posts after a login.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Only the logged-out state is set here; the logged-in name and signature are filled later,
     * when the presenter's result reaches setUI.
     */
    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);
        if (!isLogin()) {
            tvName.setText("马上登录");
            tvSignature.setText("点击登录 享受更多精彩信息");
        }
    }

    @Override
    protected void lazyLoadShow() {
        // The presenter is asked for the user only when someone is logged in, so a logged-out view
        // keeps the prompt text from initView.
        if (isLogin()) {
            presenter.loadUser();
        }
    }

    @OnClick({R.id.iv_avatar, R.id.tv_name, R.id.tv_agreement, R.id.tv_privacy,R.id.tv_clear,
            R.id.tv_out_login, R.id.tv_feed_back, R.id.tv_about_we})
    protected void setViewClick(View view) {
        switch (view.getId()) {

            case R.id.iv_avatar:
                gotoActivity(UpdateActivity.class,true);
                break;
            case R.id.tv_name:
                if (!isLogin()) {
                    // Clearing the "out" flag before launching makes PasLoginFragment, on success,
                    // set RESULT_OK and finish back to this screen instead of starting
                    // MainActivity.
                    UserInfoManager.getInstance().saveIsOut(false);
                    gotoActivityForResult(LoginActivity.class, 102);
                } else {
                    gotoActivity(UpdateActivity.class,true);
                }
                break;
            case R.id.tv_feed_back:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.tv_agreement:
                gotoActivity(AgreementActivity.class);
                break;
            case R.id.tv_privacy:
                gotoActivity(PrivacyActivity.class);
                break;
            case  R.id.tv_clear:
                // The progress dialog stays up for 500 ms, then is dismissed and a completion
                // toast is shown; the no-argument Handler posts to the thread that runs this
                // click, the main thread.
                showProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast("完成");
                    }
                },500);
                break;
            case R.id.tv_out_login:
                if (isLogin()) {
                    showOutDialog();
                } else {
                    showToast("当前未登录");
                }
                break;
            case R.id.tv_about_we:
                gotoActivity(AboutWeActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(RefreshEvent event) {
        // An event whose isRefresh() is false is ignored, so only a posted RefreshEvent(true)
        // triggers a reload.
        if (event.isRefresh()) {
            presenter.loadUser();
        }
    }

    private void setUI(UserInfo user) {
        // A null result leaves the current text and avatar unchanged and stores nothing.
        if (user == null) return;
        // The loaded user is cached in UserInfoManager before the views are updated, so other
        // screens read the same data this tab shows.
        UserInfoManager.getInstance().saveUserInfo(user);
        tvName.setText(user.getNickName());
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder
        // signature.
        if (TextUtils.isEmpty(user.getSignature())) {
            tvSignature.setText("这个人太懒了，什么也没留下...");
        } else {
            tvSignature.setText(user.getSignature());
        }
        // With no avatar URL the ImageView keeps whatever it already shows; with one, Glide crops
        // the image to a circle and shows ic_user while loading or on failure.
        if (!TextUtils.isEmpty(user.getHead())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
            Glide.with(getContext())
                    .load(user.getHead())
                    .apply(requestOptions)
                    .into(ivAvatar);
        }
    }

    private void showOutDialog() {
        outLoginDialog = new OutLoginDialog(mActivity) {
            @Override
            public void onClickConfirm(View v) {
                outLoginDialog.dismiss();
                toLogin();
            }

            @Override
            public void onClickCancel(View v) {
                outLoginDialog.dismiss();
            }
        };
        outLoginDialog.setcancelable(true);
        outLoginDialog.setBackCancelable(true);
        outLoginDialog.show();
    }

    private void toLogin() {
        // The "out" flag is set before the login screen starts, so PasLoginFragment reads true and
        // opens MainActivity after the next successful login.
        UserInfoManager.getInstance().saveIsOut(true);
        UserInfoManager.getInstance().clearUserInfo();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every existing activity, including this
        // fragment's host, so Back from the login screen cannot return to a logged-out profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public long getUser() {
        // Exposes the id from BaseFragment's getUserId through IMineView, so the presenter gets it
        // without reaching into the fragment.
        return getUserId();
    }

    @Override
    public void showResult(UserInfo user) {
        setUI(user);
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering on every view destruction is what lets the next onCreateView register
        // again; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shared screen base that builds the subclass's presenter on create and attaches the activity to
 * it as the presenter's view. It also offers navigation helpers, thread-hopping toasts, one
 * reusable progress dialog and a login prompt. Subclasses must call super.onCreate before they
 * touch presenter, since it is null until then.
 */
package com.qh.scrblibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.function.Consumer;

import androidx.appcompat.app.AppCompatActivity;

import com.qh.scrblibrary.R;
import com.qh.scrblibrary.common.UserInfoManager;

/**
 * Base screen. Makes the presenter and attaches this view to it; subclasses set their layout,
 * bind their views and call initView themselves.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends IBaseView> extends AppCompatActivity {
    /**
     * Null until onCreate runs, and it stays null when createPresenter returns null.
     */
    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V, as each screen here implements
            // its own view interface.
            presenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    protected abstract void initView();

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // Screens that need a user show the login prompt instead when nobody is logged in
    public void gotoActivity(Class<?> cls, boolean needLogin) {
        // When needLogin is false or a user is logged in, cls opens directly with no extras.
        if (needLogin && !isLogin()) {
            showLoginDialog();
        } else {
            gotoActivity(cls);
        }
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    // May be called from a network thread
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public void showProgressDialog() {
        // Created lazily once and then reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.scrb_loading));
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was ever created or it is already closed, so error paths can
        // call it without checks.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return UserInfoManager.getInstance().isLogin();
    }

    public void showLoginDialog() {
        // Passes this activity's own startActivity as the starter.
        showLoginDialog(this, this::startActivity);
    }

    /**
     * Login prompt; confirm opens the app's login screen through starter.
     */
    static void showLoginDialog(Activity activity, Consumer<Intent> starter) {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.scrb_tip)
                .setMessage(R.string.scrb_please_login)
                .setNegativeButton(R.string.scrb_cancel, null)
                .setPositiveButton(R.string.scrb_confirm, (dialog, which) -> {
                    UserInfoManager.getInstance().saveIsOut(false);
                    // The login screen is named by class name under this app's package, so the app
                    // must declare an activity named activity.LoginActivity there; otherwise
                    // startActivity throws ActivityNotFoundException.
                    starter.accept(new Intent().setClassName(activity,
                            activity.getPackageName() + ".activity.LoginActivity"));
                })
                .show();
    }
}

/*
 * Base for fragments switched with show and hide. onCreateView builds and binds the view and
 * attaches a presenter before initView, and a flag lets lazyLoadShow run only once, at the first
 * visible moment. Guarded navigation goes through a login prompt, and a RESULT_OK from it reopens
 * the screen that was asked for.
 */
package com.qh.scrblibrary.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qh.scrblibrary.R;
import com.qh.scrblibrary.common.UserInfoManager;

/**
 * Base tab/page. Inflates getLayoutID, binds the views, attaches the presenter and calls
 * initView; lazyLoadShow runs once, the first time the fragment is visible.
 */
public abstract class BaseFragment<P extends BasePresenter, V extends IBaseView> extends Fragment {
    protected P presenter;
    protected Activity mActivity;
    private ProgressDialog progressDialog;
    /**
     * Set inside firstShow before lazyLoadShow and never reset, so the load runs once per instance
     * even if both onViewCreated and onHiddenChanged fire or the view is rebuilt.
     */
    private boolean isLoaded = false;
    /**
     * Matched in onActivityResult to tell the login screen's answer from results a subclass asks
     * for with other codes.
     */
    private static final int REQUEST_LOGIN = 0x4c;
    // The screen asked for before the login prompt; it opens once the login returns RESULT_OK
    private Class<?> pendingClass;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; navigation, toasts and dialogs all use this
        // reference.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, view);
        // A null presenter is allowed: nothing is attached, and subclasses must check the field.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment added already hidden skips the load here and gets it from
        // onHiddenChanged(false).
        if (!isHidden()) {
            firstShow();
        }
    }

    // Fragments switched with show/hide
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When there is no view yet, the load is left to onViewCreated, which runs it once the
        // views exist.
        if (!hidden && getView() != null) {
            firstShow();
        }
    }

    private void firstShow() {
        if (!isLoaded) {
            isLoaded = true;
            lazyLoadShow();
        }
    }

    protected abstract int getLayoutID();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void lazyLoadShow();

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls, boolean needLogin) {
        // Example: needLogin true with nobody signed in stores cls and opens the prompt, and the
        // screen starts later from onActivityResult; needLogin false skips the login check.
        if (needLogin && !isLogin()) {
            // Only one pending screen is kept; a second guarded request before the login answers
            // replaces it.
            pendingClass = cls;
            showLoginDialog();
        } else {
            gotoActivity(cls);
        }
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }

    // May be called from a network thread
    public void showToast(String msg) {
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    public void showProgressDialog() {
        // Created once and reused, so the loading message is set only on the first call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(getString(R.string.scrb_loading));
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return UserInfoManager.getInstance().isLogin();
    }

    public long getUserId() {
        return UserInfoManager.getInstance().getUserId();
    }

    public void showLoginDialog() {
        // Starting the login from this fragment sends its result to this fragment's
        // onActivityResult.
        BaseActivity.showLoginDialog(mActivity, intent -> startActivityForResult(intent, REQUEST_LOGIN));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && pendingClass != null) {
            Class<?> cls = pendingClass;
            // Cleared first so that a later login result can't reopen the same screen.
            pendingClass = null;
            gotoActivity(cls);
        }
    }
}

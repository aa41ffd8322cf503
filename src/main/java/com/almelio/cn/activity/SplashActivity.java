/*
 * Launch screen that asks SplashPresenter for the server address on create and stores any address
 * it receives in UrlInfoManager. In every outcome (an address, a null answer or an error) it moves
 * on to MainActivity and closes itself.
 */
package com.almelio.cn.activity;

import android.os.Bundle;

import com.almelio.cn.MainActivity;
import com.almelio.cn.R;
import com.almelio.cn.presenter.SplashPresenter;
import com.almelio.cn.view.ISplashView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.entity.BaseUrlInfo;

/**
 * Launcher. Loads the backend address, keeps it in UrlInfoManager and opens MainActivity, which it
 * also opens when the load fails.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, ISplashView> implements ISplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getLifecycle().addObserver(presenter);
        initView();
        presenter.load();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void showResult(BaseUrlInfo baseUrlInfo) {
        // A null answer keeps whatever base address UrlInfoManager already holds.
        if (baseUrlInfo != null) {
            UrlInfoManager.getInstance().setBaseUrl(baseUrlInfo.getBaseUrl());
        }
        toMain();
    }

    @Override
    public void showError(String msg) {
        toMain();
    }

    private void toMain() {
        // The answer may arrive on a network thread.
        runOnUiThread(() -> {
            gotoActivity(MainActivity.class);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        });
    }
}

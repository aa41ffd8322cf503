package com.almelio.cn;

import android.app.Application;

import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;

/**
 * The app's Application. ApiManager takes it through getInstance to build the HTTP stack.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The managers keep their data in preferences, so they need a context first.
        UserInfoManager.getInstance().init(this);
        UrlInfoManager.getInstance().init(this);
    }
}

/*
 * Lazily created singleton that stores and returns the backend base address in a private
 * preferences file; init must run before setBaseUrl or getBaseUrl, since both use the preferences
 * it sets.
 */
package com.qh.scrblibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The backend base address handed out at start, kept in SharedPreferences.
 */
public class UrlInfoManager {
    private static final String KEY_BASE_URL = "base_url";
    // Used until the backend has given an address
    private static final String DEFAULT_BASE_URL = "http://203.0.113.10:8080/";
    private static UrlInfoManager instance;
    private SharedPreferences preferences;

    public static synchronized UrlInfoManager getInstance() {
        if (instance == null) {
            instance = new UrlInfoManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is used so the singleton holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences("scrb_url", Context.MODE_PRIVATE);
    }

    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    public String getBaseUrl() {
        // Returns the default until setBaseUrl has stored a value.
        return preferences.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }
}

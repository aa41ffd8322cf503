/*
 * Keeps the session in a private preferences file. UserInfo and AddressInfo are written as Gson
 * JSON and parsed again on every read. Login state and the user id both come from whether a user
 * record is stored. init must be called before any other method.
 */
package com.qh.scrblibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qh.scrblibrary.entity.AddressInfo;
import com.qh.scrblibrary.entity.UserInfo;

/**
 * The signed-in user, the saved address and the log-out flag, kept as JSON in SharedPreferences.
 */
public class UserInfoManager {
    private static final String KEY_USER = "user_info";
    private static final String KEY_ADDRESS = "address_info";
    private static final String KEY_IS_OUT = "is_out";
    private static UserInfoManager instance;
    private SharedPreferences preferences;
    /**
     * One Gson shared by every read and write of the stored records.
     */
    private final Gson gson = new Gson();

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("scrb_user", Context.MODE_PRIVATE);
    }

    public void saveUserInfo(UserInfo userInfo) {
        preferences.edit().putString(KEY_USER, gson.toJson(userInfo)).apply();
    }

    public void clearUserInfo() {
        // Removes only the user; the saved address and the log-out flag stay.
        preferences.edit().remove(KEY_USER).apply();
    }

    public UserInfo getUserInfo() {
        // With nothing stored, getString yields null and Gson's fromJson returns null for null
        // input, so this gives null when nobody is saved.
        return gson.fromJson(preferences.getString(KEY_USER, null), UserInfo.class);
    }

    public boolean isLogin() {
        // Logged in means a user record is stored; its content isn't checked.
        return getUserInfo() != null;
    }

    // 0 when nobody is logged in
    public long getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? 0 : userInfo.getId();
    }

    public void saveAddress(AddressInfo addressInfo) {
        preferences.edit().putString(KEY_ADDRESS, gson.toJson(addressInfo)).apply();
    }

    // null when no address was saved
    public AddressInfo getAddress() {
        return gson.fromJson(preferences.getString(KEY_ADDRESS, null), AddressInfo.class);
    }

    // true after a log-out: the next login reopens the main screen
    public void saveIsOut(boolean isOut) {
        preferences.edit().putBoolean(KEY_IS_OUT, isOut).apply();
    }

    public boolean getIsOut() {
        return preferences.getBoolean(KEY_IS_OUT, false);
    }
}

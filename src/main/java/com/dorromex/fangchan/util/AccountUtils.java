/*
 * Stores the user as one JSON string under a single preference key. Saving serialises with Gson,
 * reading parses it back, and clearing writes null so later reads see no user.
 */
package com.dorromex.fangchan.util;

import android.content.Context;

import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user as JSON in the preferences.
 */
public class AccountUtils {

    private static final String KEY_USER = "User";

    /**
     * Null when nobody is logged in.
     */
    public static UserInfoBean getUser(Context context) {
        String json = PreferencesUtils.getString(context, KEY_USER);
        return EmptyUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    public static void saveUserCache(Context context, UserInfoBean user) {
        PreferencesUtils.putString(context, KEY_USER, new Gson().toJson(user));
    }

    public static void clearUserCache(Context context) {
        // SharedPreferences treats a null value as removing the key.
        PreferencesUtils.putString(context, KEY_USER, null);
    }

    /**
     * Parses the whole stored user just to read its token.
     */
    public static String getUserToken(Context context) {
        UserInfoBean user = getUser(context);
        return user == null ? null : user.getToken();
    }
}

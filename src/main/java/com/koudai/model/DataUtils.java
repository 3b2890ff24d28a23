/*
 * Reads and writes the app's private "dinggou" SharedPreferences, with typed getters built on the
 * generic tag readers and writers. Objects are stored as Gson JSON strings and read back with
 * their class. Being logged in means a non-empty token is saved. Every write uses apply, so it is
 * saved in the background.
 */
package com.koudai.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 应用的 SharedPreferences；对象以 JSON 保存
 */
public class DataUtils {
    private static final String SP_NAME = "dinggou";
    private static final String SP_TOKEN = "sp_token";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // A missing key reads as "", so no saved token counts as logged out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return getStringSPByTag(context, SP_TOKEN);
    }

    // 退出登录
    public static void logout(Context context) {
        // Removes only the token; the nickname, account and other keys stay.
        sp(context).edit().remove(SP_TOKEN).apply();
    }

    public static String getNickName(Context context) {
        return getStringSPByTag(context, "sp_nick_name");
    }

    public static boolean isFirstRecharge(Context context) {
        return getBooleanSPByTag(context, "sp_first_recharge");
    }

    public static AccountBean getAccountBean(Context context) {
        return getObjectSPByTag(context, "sp_account", AccountBean.class);
    }

    // 没有保存过时为 null
    public static <T> T getObjectSPByTag(Context context, String tag, Class<T> cls) {
        String json = getStringSPByTag(context, tag);
        // A missing key gives "" and so null, without calling Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, cls);
    }

    public static void setObjectSPByTag(Context context, String tag, Object object) {
        // Any object is stored as its Gson JSON; read it back with getObjectSPByTag and the same
        // class.
        sp(context).edit().putString(tag, new Gson().toJson(object)).apply();
    }

    public static boolean getBooleanSPByTag(Context context, String tag) {
        // A missing key reads as false.
        return sp(context).getBoolean(tag, false);
    }

    public static void setBooleanSPByTag(Context context, String tag, boolean value) {
        sp(context).edit().putBoolean(tag, value).apply();
    }

    public static String getStringSPByTag(Context context, String tag) {
        // A missing key reads as "".
        return sp(context).getString(tag, "");
    }
}

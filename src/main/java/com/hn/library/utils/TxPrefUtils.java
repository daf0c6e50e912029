package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file, opened by init from the application.
 */
public class TxPrefUtils {

    private static final String PREF_NAME = "tx_config";
    private static SharedPreferences mPref;

    public static void init(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences pref() {
        if (mPref == null && TxUiUtils.getContext() != null) {
            init(TxUiUtils.getContext());
        }
        return mPref;
    }

    public static String getString(String key, String defValue) {
        return pref() == null ? defValue : pref().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        if (pref() != null) pref().edit().putString(key, value).apply();
    }

    /**
     * The login: user id under "UID", IM sign under "userSig", access token under "TOKEN".
     */
    public static void setString(String uid, String userSig, String token) {
        if (pref() != null) {
            pref().edit().putString("UID", uid).putString("userSig", userSig).putString("TOKEN", token).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return pref() == null ? defValue : pref().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        if (pref() != null) pref().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return pref() == null ? defValue : pref().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        if (pref() != null) pref().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return pref() == null ? defValue : pref().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        if (pref() != null) pref().edit().putLong(key, value).apply();
    }
}

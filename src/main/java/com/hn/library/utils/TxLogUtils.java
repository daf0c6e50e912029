package com.hn.library.utils;

import android.util.Log;

/**
 * Logcat output of the app, written only while LOG_DEBUG is on.
 */
public class TxLogUtils {

    public static boolean LOG_DEBUG = true;
    private static final String TAG = "TxLog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (LOG_DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_DEBUG) Log.d(tag, String.valueOf(msg));
    }
}

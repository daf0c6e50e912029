package com.hn.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hn.library.TxBaseApplication;
import com.hn.library.dialog.TxLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: network check, keyboard, sizes, number text, versions.
 */
public class TxUtils {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 是否有可用网络
     */
    public static boolean checkConnectionOk(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftInputFrom(EditText editText, Context context) {
        hideSoftInputFrom(context, editText);
    }

    public static void hideSoftInputFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Activity activity) {
        return TxViewColor.getStatusBarHeight(activity);
    }

    /**
     * Number text without decimals, e.g. "12.8" gives "12"; text that is no number comes back as is.
     */
    public static String setNoPoint(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            return number == null ? "" : number;
        }
    }

    /**
     * Number text with at most two decimals, e.g. "3.456" gives "3.45", "3.10" gives "3.1".
     */
    public static String setTwoPoint(String number) {
        try {
            BigDecimal value = new BigDecimal(number.trim()).setScale(2, RoundingMode.DOWN).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (RuntimeException e) {
            return number == null ? "" : number;
        }
    }

    /**
     * Counts: below 10000 as they are, from 10000 on in units of ten thousand with at most two
     * decimals, e.g. "12345" gives "1.23w".
     */
    public static String setTwoPoints(String number) {
        try {
            BigDecimal value = new BigDecimal(number.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
                return setTwoPoint(value.toPlainString());
            }
            return setTwoPoint(value.divide(BigDecimal.valueOf(10000)).toPlainString()) + "w";
        } catch (RuntimeException e) {
            return number == null ? "" : number;
        }
    }

    public static String getPackageName() {
        return TxBaseApplication.getContext().getPackageName();
    }

    public static String getVersionNameNV(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUniqueid() {
        return TxBaseApplication.getUniqueid();
    }

    /**
     * 是否含有中文
     */
    public static boolean checkChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * Random text of the given length: digits only, or digits and letters.
     */
    public static String createRandom(boolean numberOnly, int length) {
        String chars = numberOnly ? "0123456789" : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * A loading dialog showing the text, cancelled by back.
     */
    public static TxLoadingDialog progressLoading(Activity activity, String text, DialogInterface.OnCancelListener listener) {
        TxLoadingDialog dialog = new TxLoadingDialog(activity);
        dialog.setTag(text);
        dialog.setOnCancelListener(listener);
        return dialog;
    }
}

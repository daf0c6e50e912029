package com.hn.library.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * StatusBarCompat plus dark status bar icons on a light bar.
 */
public class TxStatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        StatusBarCompat.translucentStatusBar(activity, hideStatusBarBackground);
    }

    /**
     * 深色状态栏图标和文字
     */
    public static void changeToLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 恢复浅色状态栏图标
     */
    public static void cancelLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package com.hn.library.utils;

import android.content.Context;

/**
 * Status bar measures.
 */
public class TxViewColor {

    /**
     * Height of the status bar in pixels (the system dimen, else 25dp).
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

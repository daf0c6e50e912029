package com.hn.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * User helpers: copy a user's text to the clipboard.
 */
public class TxUserUtil {

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            TxToastUtils.showCenterToast(com.hn.library.R.string.copy_success);
        }
    }
}

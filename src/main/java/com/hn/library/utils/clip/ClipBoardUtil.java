package com.hn.library.utils.clip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hn.library.utils.TxUiUtils;

/**
 * Reads and writes the plain text of the clipboard.
 */
public class ClipBoardUtil {

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String check(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void to(String text) {
        ClipboardManager cm = (ClipboardManager) TxUiUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}

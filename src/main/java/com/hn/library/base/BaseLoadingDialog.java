/*
 * Lazily created shared holder for one loading dialog at a time. showDoing dismisses any dialog
 * that is showing and shows a new one from TxUtils.progressLoading; done dismisses it and drops
 * it. Before each dismiss, the cancel listener is cleared so the caller is not told about a
 * cancellation.
 */
package com.hn.library.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.TxLoadingDialog;
import com.hn.library.utils.TxUtils;

public class BaseLoadingDialog {

    private static BaseLoadingDialog mLoading;
    private TxLoadingDialog mLoadingDialog;

    //----- 单例 -----
    public static BaseLoadingDialog getInstance() {
        // Double-checked creation, so concurrent first calls share one instance.
        if (mLoading == null) {
            synchronized (TxUserControl.class) {
                if (mLoading == null) {
                    mLoading = new BaseLoadingDialog();
                }
            }
        }
        return mLoading;
    }

    /**
     * [开始请求]
     */
    public void showDoing(Activity act, String eMessage, DialogInterface.OnCancelListener listener) {
        // Without a live activity nothing is shown and the old dialog is left as is.
        if (act == null || act.isFinishing()) {
            return;
        }
        // Any exception while replacing or showing the dialog is swallowed.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.setOnCancelListener(null);
                mLoadingDialog.dismiss();
            }
            if (mLoadingDialog != null)
                mLoadingDialog = null;
            mLoadingDialog = TxUtils.progressLoading(act, eMessage, listener);
            mLoadingDialog.show();
        } catch (Exception ignored) {
            Log.e("", "");
        }

    }

    /**
     * [请求完毕]
     */
    public void done() {
        // Acts only on a showing dialog; one that is not showing stays referenced until the next
        // showDoing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnCancelListener(null);
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}

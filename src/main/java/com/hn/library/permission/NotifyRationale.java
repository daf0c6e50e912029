/*
 * Rationale for the notification permission request. It always reports rationale(true) to the
 * optional listener first. Only when the constructor flag asks for it does it then show a
 * two-button dialog that cannot be closed by touching outside; its buttons cancel or continue the
 * pending request.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxUiUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

/**
 * <pre>
 *     desc   : 修饰通知权限询问
 * </pre>
 */
public class NotifyRationale implements Rationale<Void> {
    /**
     * When false, no dialog is shown, so this rationale neither executes nor cancels the executor.
     */
    private boolean isShowDialog = false;

    private TxCheckPermissionUtil.OnCheckPermissionListener mListener;

    public NotifyRationale(boolean isShowDialog, TxCheckPermissionUtil.OnCheckPermissionListener listener) {
        this.isShowDialog = isShowDialog;
        this.mListener = listener;
    }

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        // The listener hears true before the user picks anything, so the value does not reflect
        // the dialog answer.
        if (mListener != null) {
            mListener.rationale(true);
        }
        if (isShowDialog) {
            CommDialog.newInstance(context).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                    executor.cancel();
                }

                @Override
                public void rightClick() {
                    executor.execute();
                }
            }).setCanceledOnOutside(false)
                    .setContent(TxUiUtils.getString(R.string.message_notification_rationale))
                    .showDialog();
        }
    }
}

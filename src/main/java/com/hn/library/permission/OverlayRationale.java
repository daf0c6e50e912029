/*
 * Asks the user, in a dialog that cannot be closed by touching outside, whether to turn on the
 * overlay permission. The answer goes both to the optional listener and to the pending request.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.dialog.CommDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

/**
 * <pre>
 *     desc   : 修饰悬浮窗权限询问
 * </pre>
 */
public class OverlayRationale implements Rationale<Void> {
    private TxCheckPermissionUtil.OnCheckPermissionListener mListener;

    public OverlayRationale(TxCheckPermissionUtil.OnCheckPermissionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        // Each button tells the listener before it acts on the executor: left reports false and
        // then cancels, right reports true and then continues.
        CommDialog.newInstance(context).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                if (mListener != null) {
                    mListener.rationale(false);
                }
                executor.cancel();
            }

            @Override
            public void rightClick() {
                if (mListener != null) {
                    mListener.rationale(true);
                }
                executor.execute();
            }
        }).setCanceledOnOutside(false).setContent("开启显示悬浮窗权限")
                .showDialog();
    }
}

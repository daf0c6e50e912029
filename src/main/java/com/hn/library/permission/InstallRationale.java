/*
 * Shows a two-button dialog before the install-package permission request goes on: the left button
 * cancels the pending request through the executor, and the right button lets it continue.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxUiUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

/**
 * <pre>
 *     desc   : 修饰安装权限询问
 * </pre>
 */
public class InstallRationale implements Rationale<File> {
    @Override
    public void showRationale(Context context, File data, RequestExecutor executor) {
        // The File argument is never read, so the message is always the same install-permission
        // string resource.
        CommDialog.newInstance(context).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                executor.cancel();

            }

            @Override
            public void rightClick() {
                executor.execute();
            }
        }).setContent(TxUiUtils.getString(R.string.install_apk_permission)).showDialog();
    }
}

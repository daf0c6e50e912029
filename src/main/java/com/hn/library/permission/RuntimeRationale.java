/*
 * Explains pending runtime permissions in a two-button dialog that cannot be closed by touching
 * outside. It lists their readable names and lets the user cancel or continue the request.
 */
package com.hn.library.permission;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * <pre>
 *     desc   : 修饰运行时权限询问
 * </pre>
 */
public class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
        // transformText maps permission strings to display names. Joined with newlines, two
        // requested permissions become two lines inserted into the rationale message format.
        List<String> permissionNames = Permission.transformText(context, data);

        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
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
                .setContent(message)
                .showDialog();
    }
}

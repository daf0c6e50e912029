/*
 * Shows a password dialog after five quick taps on a given view, and opens DebugActivity once the
 * right password is entered. The constructor sets a click listener that updates a tap count and a
 * last-tap time kept in the instance. On the fifth tap the count resets and the dialog is built.
 * The dialog's confirm button compares the trimmed input with a fixed constant.
 */
package cn.nortetia.main.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cn.nortetia.main.activity.setting.DebugActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxToastUtils;
import com.xg.shuimi.R;

public class DebugPasswordSecretClickHelper {

    private static final int CLICK_COUNT_THRESHOLD = 5;
    private static final long CLICK_INTERVAL_MS = 2000L;
    private static final String DEBUG_PASSWORD = "2026888";

    private final BaseActivity activity;
    private int clickCount = 0;
    private long lastClickTime = 0L;

    public DebugPasswordSecretClickHelper(BaseActivity activity, View targetView) {
        this.activity = activity;
        if (targetView != null) {
            targetView.setOnClickListener(v -> onTargetClick());
        }
    }

    private void onTargetClick() {
        long now = System.currentTimeMillis();
        // A gap of more than 2000 ms restarts the count. With taps at 0, 500, 1000 and then 3500
        // ms, the fourth tap counts as 1 rather than 4.
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            clickCount = 0;
        }
        lastClickTime = now;
        clickCount++;
        if (clickCount >= CLICK_COUNT_THRESHOLD) {
            clickCount = 0;
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.tx_dialog_debug_password, null);
        EditText mEtPassword = dialogView.findViewById(R.id.mEtPassword);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, null)
                .create();
        // The confirm handler is replaced inside the show listener because getButton returns null
        // before the dialog is shown. Replacing it keeps the dialog open on a wrong entry, so only
        // the error toast appears and the user can try again.
        dialog.setOnShowListener(d -> {
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setOnClickListener(v -> {
                String input = mEtPassword.getText().toString().trim();
                if (DEBUG_PASSWORD.equals(input)) {
                    dialog.dismiss();
                    activity.openActivity(DebugActivity.class);
                } else {
                    TxToastUtils.showCenterToast(R.string.debug_password_error);
                }
            });
        });
        dialog.show();
    }
}

/*
 * Shows a centered prompt about turning on notifications, built on the platform DialogFragment and
 * FragmentManager rather than the androidx ones. Three views share one click handler. The open
 * button calls the listener's sureClick and then dismisses. The no-hint text saves the current
 * time in Hawk storage and then dismisses. The close icon just dismisses. Every dismissal,
 * including one from an outside tap, also calls the listener's onDismiss, so an open tap yields
 * sureClick followed by onDismiss.
 */
package cn.nortetia.main.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.time.TxDateUtils;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

public class TxOpenNotificationDialog extends DialogFragment implements View.OnClickListener{

    private BaseActivity mActivity;

    public static TxOpenNotificationDialog getInstance() {
        TxOpenNotificationDialog dialog = new TxOpenNotificationDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_open_notification, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the display width, e.g. 864 px on a 1080 px display.
        params.width = (int) (0.8f * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(params);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.mTvOpen).setOnClickListener(this);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
        view.findViewById(R.id.mTvNoHintDay).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvOpen:
                if (listener != null)
                    listener.sureClick();
                dismissAllowingStateLoss();
                break;
            case R.id.mTvNoHintDay:
                // The current time in whole seconds is passed as a string, with the pattern, to
                // TxDateUtils.dateFormat, and the formatted result is saved under this key; no
                // listener method is called.
                Hawk.put("Have_Set_Day_Msg_Notice_Hint", TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss"));
                dismissAllowingStateLoss();
                break;
            case R.id.mIvClose:
                dismissAllowingStateLoss();
                break;
        }
    }

    private DialogClickListener listener;


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null)
            listener.onDismiss();
    }

    public TxOpenNotificationDialog setOnDialogCLickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Same remove-then-show pattern as the androidx dialogs; errors are printed, not
            // thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DialogClickListener {
        void sureClick();

        void onDismiss();
    }
}

/*
 * Asks for confirmation before exiting, using a centered dialog with two buttons. The caller
 * registers an OnExitListener through the chainable setOnExitListener before showing the dialog.
 * mTvExit calls that listener when one is set, and both buttons then dismiss the dialog. show
 * removes this fragment from the manager and shows it again under a fixed tag.
 */
package cn.nortetia.main.dialog.exit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xg.shuimi.R;

/**
 * 退出app
 */
public class TxExitAppDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    /**
     * May stay null; onClick checks it before calling exit.
     */
    private OnExitListener listener;

    public static TxExitAppDialog newInstance() {
        TxExitAppDialog fragment = new TxExitAppDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_exit_app, null);

        view.findViewById(R.id.mTvLook).setOnClickListener(this);
        view.findViewById(R.id.mTvExit).setOnClickListener(this);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 74% of the display width, truncated; for example, a 1080-pixel display gives
        // 799.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.74);
        window.setAttributes(layoutParams);
        return dialog;
    }

    public TxExitAppDialog setOnExitListener(OnExitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only mTvExit triggers the listener; mTvLook, like any other view, just dismisses.
        if (v.getId() == R.id.mTvExit) {
            if (listener != null)
                listener.exit();
        }
        dismissAllowingStateLoss();

    }

    public interface OnExitListener {
        void exit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // Removes this fragment, then shows it under the fixed tag "exitAppHint" in place of
            // the tag argument; any exception is printed and swallowed.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "exitAppHint");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Asks whether to leave the host screen. mTvCancel dismisses the dialog and finishes the host
 * activity, while mTvContinue only dismisses it. The activity captured in onCreate is used to
 * inflate and size the dialog and is the one that gets finished. show removes this fragment and
 * then shows it under a fixed tag.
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

public class TxExitEditMessageDialog extends AppCompatDialogFragment {

    private Activity mActivity;

    public static TxExitEditMessageDialog newInstance() {
        Bundle bundle = new Bundle();
        TxExitEditMessageDialog fragment = new TxExitEditMessageDialog();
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
        View view = View.inflate(mActivity, R.layout.tx_dialog_exit_edit_msg, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(v -> {
            // Dismisses first, then finishes the host activity; the null check skips finish when
            // onCreate captured no activity.
            dismissAllowingStateLoss();
            if (mActivity != null)
                mActivity.finish();
        });
        view.findViewById(R.id.mTvContinue).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the display width, truncated; for example, a 720-pixel display gives
        // 576.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // Removes this fragment before showing it under the fixed tag
            // "TxExitEditMessageDialog" in place of the tag argument; any exception is printed and
            // swallowed, so the caller never sees it.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "TxExitEditMessageDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

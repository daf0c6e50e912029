/*
 * Shows a bottom-anchored dialog that spans the full display width and has two tappable views. A
 * tap on either one calls rightClick on the optional listener and then closes the dialog. Callers
 * build it with newInstance, chain setOnClickDialogListener, and call show. show first removes any
 * earlier instance of this fragment and then adds it under a fixed tag.
 */
package cn.nortetia.main.dialog.edit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xg.shuimi.R;

public class TxEditHeadDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private OnClickDialogListener listener;
    private Activity mActivity;

    public TxEditHeadDialog() {
    }

    public static TxEditHeadDialog newInstance() {
        return new TxEditHeadDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here because onCreateDialog runs after onCreate and needs it
        // to inflate the layout and read the display width.
        mActivity = getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_edit_head, null);
        view.findViewById(R.id.mIvAblum).setOnClickListener(this);
        view.findViewById(R.id.ivEditUpload).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting the window width to the display width makes the bottom dialog stretch edge to
        // edge instead of wrapping its content.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    public TxEditHeadDialog setOnClickDialogListener(OnClickDialogListener d) {
        listener = d;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener is only invoked when one is set, but dismissAllowingStateLoss runs after
        // the switch for every click, so the dialog closes even with no listener.
        switch (v.getId()) {
            case R.id.mIvAblum:
            case R.id.ivEditUpload:
                if (listener != null) {
                    listener.rightClick();
                }
                break;
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The passed tag is ignored in favour of "editHead". Any exception from the remove or
            // the show is caught and printed, so a failed show leaves the dialog hidden instead of
            // crashing the caller.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "editHead");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickDialogListener {
        void leftClick();

        void rightClick();
    }
}

/*
 * Shows a centred confirmation dialog before clearing family members. Its hint is built from a day
 * count and a member count, and an optional message can replace the layout's hint text. The right
 * button calls onShareDialogListener.sureClick and then dismisses; the left button only dismisses.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;

/**
 * 二次确认框
 */
public class TxFamilyClearUserSureDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private onShareDialogListener listener;
    /**
     * All three values travel as strings in the arguments so they survive recreation; dayNum and
     * userNum are inserted into the text without parsing.
     */
    public static TxFamilyClearUserSureDialog newInstance(String dayNum, String userNum, String message) {
        TxFamilyClearUserSureDialog dialog = new TxFamilyClearUserSureDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dayNum", dayNum);
        bundle.putString("userNum", userNum);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    public interface onShareDialogListener {
        void sureClick();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String dayNum = getArguments().getString("dayNum");
        String userNum = getArguments().getString("userNum");
        String message = getArguments().getString("message");

        View view = View.inflate(mActivity, R.layout.tx_dialog_family_clear_user_sure, null);
        TextView mTvHintContent = view.findViewById(R.id.mTvHintContent);
        TextView mTvHint = view.findViewById(R.id.mTvHint);
        // An empty or null message keeps the hint text the layout was inflated with.
        if (!TextUtils.isEmpty(message)) {
            mTvHint.setText(message);
        }
        // dayNum fills the format's first placeholder and userNum the second, in that argument
        // order.
        mTvHintContent.setText(String.format(getString(R.string.family_sure_clear_num_day_no_msg_user), dayNum, userNum));

        view.findViewById(R.id.mTvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss. With no listener set, the button just
                // closes the dialog.
                if (listener != null) {
                    listener.sureClick();
                }

                dismissAllowingStateLoss();
            }
        });

        // Centred window at 80% of display width, e.g. 1080 px becomes 864 px, with the int cast
        // dropping any fraction.
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * Stores the confirm listener and returns this instance for chaining.
     */
    public TxFamilyClearUserSureDialog setItemShareListener(onShareDialogListener listener) {
        this.listener = listener;
        return TxFamilyClearUserSureDialog.this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // 先移除已有实例再显示
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyClearUserSure");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Lets the user pick Alipay or WeChat Pay in a full-width dialog at the bottom of the screen,
 * starting from the method passed to newInstance. Tapping either option marks it selected and
 * closes the dialog. onDismiss then hands the current choice to the OnSelectListener. Because this
 * happens on every dismissal, closing the dialog without tapping an option reports the starting
 * method unchanged.
 */
package com.lanbefen.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;

/**
 * 选择支付类型
 */
public class TxRechargeSelectDialog extends AppCompatDialogFragment {
    private Activity mActivity;
    private TextView mTvAli;
    private TextView mTvWx;
    private String mRechargeId;
    private boolean mIsAli = true;

    /**
     * Both values go through the fragment arguments and are read back in onCreateDialog.
     */
    public static TxRechargeSelectDialog newInstance(String rechargeId, boolean isAli) {
        TxRechargeSelectDialog dialog = new TxRechargeSelectDialog();
        Bundle data = new Bundle();
        data.putString("rechargeId", rechargeId);
        data.putBoolean("isAli", isAli);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the argument is missing, the choice defaults to Alipay.
        mIsAli = getArguments().getBoolean("isAli", true);
        mRechargeId = getArguments().getString("rechargeId");

        View view = View.inflate(mActivity, R.layout.tx_dialog_recharge_select, null);

        mTvAli = view.findViewById(R.id.mTvAli);
        mTvWx = view.findViewById(R.id.mTvWx);
        //设置默认
        setCheckState(mIsAli);
        // Each option stores its choice before dismissing, so onDismiss reports the value just
        // tapped.
        mTvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckState(false);
                dismissAllowingStateLoss();
            }
        });
        mTvAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckState(true);
                dismissAllowingStateLoss();
            }
        });

        final Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full display width.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Keeps exactly one of the two options selected and stores the choice in mIsAli, the value
     * that onDismiss reports.
     */
    private void setCheckState(boolean isAli) {
        this.mIsAli = isAli;
        if (isAli) {
            mTvAli.setSelected(true);
            mTvWx.setSelected(false);
        } else {
            mTvAli.setSelected(false);
            mTvWx.setSelected(true);
        }
    }


    private OnSelectListener listener;

    public TxRechargeSelectDialog setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSelectListener {
        void onClick(boolean isAli);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, whether it came from an option tap or from closing the
        // dialog another way.
        if (listener != null)
            listener.onClick(mIsAli);
    }

    @SuppressLint("CommitTransaction")
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "rechargeSelect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
